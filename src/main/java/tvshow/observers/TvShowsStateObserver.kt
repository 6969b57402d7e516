/*
 * Hands each emitted view state to UtilityFunctions.showState and wires the fragment's own
 * loading, hide-loading, error and unknown-error methods in as callbacks.
 */
package tvshow.observers

import applicaton.BaseViewModel.ViewState

import handler.ActivityHandler

import rx.internal.util.UtilityFunctions

import androidx.lifecycle.Observer

class TvShowsStateObserver(
    val fragment: TvShowsFragment
): Observer<Any?> {
    override fun onChanged(state: Any?) {
        // Here the callbacks are method references on the fragment, not handler objects as in the
        // movies observer.
        UtilityFunctions.showState(state as ViewState<*>, fragment.requireActivity(),
            fragment::onShowLoading,
            fragment::onHideLoading,
            fragment::onShowError,
            ActivityHandler(fragment.requireActivity(), fragment::onUnknownError)
        )
    }
}
