/*
 * Orders list items by release date. Items that are not movies count as having a null date, which
 * sorts before any dated item.
 */
package app.movies.adapter

import domain.ViewType
import domain.movie.ListaItemFilme
import java.util.Comparator

class ReleaseDateComparator<T> : Comparator<T> {
    public override fun compare(left: T, right: T): Int {
        val leftType = left as ViewType
        val leftItem = leftType as? ListaItemFilme
        val rightType = right as ViewType
        val rightItem = rightType as? ListaItemFilme
        return compareValues(leftItem?.releaseDate, rightItem?.releaseDate)
    }
}
