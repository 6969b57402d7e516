/*
 * Observes a person's loading state for the crew tab. A loaded Person gets a grid layout on the
 * crew list and its crew titles, with null entries dropped and only the first entry kept for each
 * title id. For example, someone credited as director and writer of title 10 shows it once. Any
 * other state, loading or error, only hides the progress bar.
 */
package filme.activity

import androidx.lifecycle.Observer
import applicaton.BaseViewModel
import domain.person.Person
import pessoa.fragment.PersonFragmentProduction
import rx.internal.util.UtilityFunctions
import utils.hideProgressBar

/**
 * Hands the titles the person worked on as crew (one entry per title) to the crew tab. [tab] is the
 * number the fragment gives its observer.
 */
class PersonCrewsObserver<T>(private val fragment: PersonFragmentProduction, tab: Int) : Observer<T> {
    override fun onChanged(it: T?) {
        when (val state = it as BaseViewModel.ViewState<*>?) {
            is BaseViewModel.ViewState.LoadedState<*> -> {
                UtilityFunctions.setGridLayout(fragment.recyclerViewCrews, 0, 1)
                fragment.showCrews((state.data as Person).combinedCredits?.crew?.filterNotNull()?.distinctBy { it.id })
            }
            else -> fragment.progressBar.hideProgressBar()
        }
    }
}
