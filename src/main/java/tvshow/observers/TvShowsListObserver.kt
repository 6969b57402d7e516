package tvshow.observers

import w.q.t_2

class TvShowsListObserver<T>(
    val fragment: TvShowsFragment
): t_2 {
    /**
     * A null list leaves the fragment's ads unchanged; non-lists throw.
     */
    override fun a(list: Any?) {
        (list as List<*>?)?.let { fragment.ads = it }
    }
}
