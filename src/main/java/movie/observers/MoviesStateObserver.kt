package movie.observers

import applicaton.BaseViewModel.ViewState

import handler.ActivityHandler

import lista.movie.fragment.MoviesFragment

import rx.internal.util.UtilityFunctions

import w.q.t_2

class MoviesStateObserver<T>(
    val fragment: MoviesFragment
): t_2 {
    override fun a(state: Any?) {
        // Any value but a ViewState throws, null included; requireActivity throws once the
        // fragment is detached.
        UtilityFunctions.G(state as ViewState, fragment.requireActivity(),
            fragment::onShowLoading,
            fragment::onHideLoading,
            fragment::onShowError,
            ActivityHandler(fragment.requireActivity(), fragment::onUnknownError)
        )
    }
}
