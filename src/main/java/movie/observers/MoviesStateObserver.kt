/*
 * Routes each emitted view state to UtilityFunctions.showState, with loading, loaded, error and
 * retry handlers that are each built around this observer.
 */
package movie.observers

import applicaton.BaseViewModel.ViewState

import handler.ActivityHandler

import lista.movie.fragment.ListErrorHandler
import lista.movie.fragment.ListLoadedHandler
import lista.movie.fragment.LoadingHandler
import lista.movie.fragment.MoviesFragment
import lista.movie.fragment.RetryHandler

import rx.internal.util.UtilityFunctions

import androidx.lifecycle.Observer

class MoviesStateObserver(
    val fragment: MoviesFragment
): Observer<Any?> {
    override fun onChanged(state: Any?) {
        // The cast fails for anything that is not a ViewState, and requireActivity needs the
        // fragment to be attached when a change arrives.
        UtilityFunctions.showState(state as ViewState<*>, fragment.requireActivity(),
            LoadingHandler(this),
            ListLoadedHandler(this),
            ListErrorHandler(this),
            ActivityHandler(fragment.requireActivity(), RetryHandler(this))
        )
    }
}
