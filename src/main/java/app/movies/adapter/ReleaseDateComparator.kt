package app.movies.adapter

import com.google.firebase.crashlytics.internal.common.d0_2
import domain.ViewType
import domain.movie.ListaItemFilme
import java.util.Comparator

class ReleaseDateComparator<T> : Comparator<T> {
    public override fun compare(left: T, right: T): Int {
        // Both arguments must be ViewType or this cast throws; other ViewTypes are accepted.
        val leftDate = (left as ViewType);
        val leftItem = (leftDate as? ListaItemFilme);
        if (leftItem != null) {
            leftItem.releaseDate;
        }
        val rightDate = (right as ViewType);
        val rightItem = (rightDate as? ListaItemFilme);
        if (rightItem != null) {
            rightItem.releaseDate;
        }
        return d0_2.I(true, true);
    }
}
