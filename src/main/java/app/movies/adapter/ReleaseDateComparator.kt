package app.movies.adapter

import domain.ViewType
import domain.movie.ListaItemFilme
import java.util.Comparator

class ReleaseDateComparator<T> : Comparator<T> {
    public override fun compare(left: T, right: T): Int {
        // Both arguments must be ViewType or this cast throws; other ViewTypes are accepted.
        val leftDate = (left as ViewType);
        val leftItem = (leftDate as? ListaItemFilme);
        val rightDate = (right as ViewType);
        val rightItem = (rightDate as? ListaItemFilme);
        return compareValues(leftItem?.releaseDate, rightItem?.releaseDate);
    }
}
