package movie.observers

import lista.movie.fragment.MoviesFragment

import w.q.t_2

class MoviesListObserver<T>(
    val fragment: MoviesFragment
): t_2 {
    /**
     * A null list leaves the fragment's ads unchanged; non-lists throw.
     */
    override fun a(list: Any?) {
        (list as List<*>?)?.let { fragment.ads = it }
    }
}
