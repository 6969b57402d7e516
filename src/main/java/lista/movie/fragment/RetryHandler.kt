/*
 * Reloads the fragment's current page when a retry is requested.
 */
package lista.movie.fragment

import movie.observers.MoviesStateObserver

internal class RetryHandler(private val observer: MoviesStateObserver) : () -> Unit {
    override fun invoke() = observer.fragment.run {
        loadMovies()
    }
}
