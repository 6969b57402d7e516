/*
 * Mirrors the loading flag onto the horizontal progress bar, showing it for true and hiding it for
 * false; the bar is looked up in the fragment's view on each call, so a view must exist.
 */
package lista.movie.fragment

import movie.observers.MoviesStateObserver

import android.widget.ProgressBar

import br.com.zalranor.filme.ViewIds

import rx.internal.util.UtilityFunctions

class LoadingHandler(private val observer: MoviesStateObserver) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        with(observer.fragment) {
            if (it) {
                UtilityFunctions.show(requireView().findViewById<ProgressBar>(ViewIds.progress_horizontal))
            } else {
                UtilityFunctions.hide(requireView().findViewById<ProgressBar>(ViewIds.progress_horizontal))
            }
        }
    }
}
