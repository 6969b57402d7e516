/*
 * Sorts cast entries by release date with nulls first, as an untyped Comparator that works on
 * lists of any element type.
 */
package app.person.ui

import domain.person.CastItem

/**
 * Orders by releaseDate; a null item or null date sorts first.
 */
internal class CastReleaseDateComparator<T> : Comparator<T> {
    /**
     * Each argument is cast to CastItem?, so a non-null element of another type throws. A null
     * date compares below any date.
     */
    override fun compare(o: T, o1: T): Int =
        compareValues((o as CastItem?)?.releaseDate, (o1 as CastItem?)?.releaseDate)
}
