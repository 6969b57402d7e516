/*
 * On any exception passed in, shows the R.string.ops toast over the fragment's activity and clears
 * the view model's loading flag, without inspecting the exception.
 */
package lista.movie.fragment

import movie.observers.MoviesStateObserver

import br.com.zalranor.filme.R

import rx.internal.util.UtilityFunctions

internal class ListErrorHandler(private val observer: MoviesStateObserver) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        UtilityFunctions.toast(observer.fragment.requireActivity(), R.string.ops, 0, 2)
        observer.fragment.viewModel.setLoading(false)
    }
}
