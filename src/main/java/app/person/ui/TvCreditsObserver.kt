/*
 * Turns each person state from the view model into the TV credits list of a PersonTvFragment. For
 * a loaded state, the data is cast to Person and its credits are filtered, deduplicated and
 * sorted. Then either the empty text is shown or a CastTvAdapter is attached, and the progress bar
 * is hidden in both cases. Error and other states change nothing.
 */
package app.person.ui

import androidx.lifecycle.Observer

import applicaton.BaseViewModel

import domain.person.Person

import person.adapter.CastTvAdapter

import rx.internal.util.UtilityFunctions

internal class TvCreditsObserver<T>(private val fragment: PersonTvFragment) : Observer<T> {
    override fun onChanged(it: T?) {
        // A null value falls to the else branch; a value that is not a ViewState throws
        // ClassCastException.
        when (val state = it as BaseViewModel.ViewState<*>?) {
            is BaseViewModel.ViewState.LoadedState<*> -> {
                val person: Person = state.data as Person
                // Example for the chain below: tv#1, movie#2, tv#1, tv#3 reduce to tv#1 and tv#3
                // before sorting. The "tv" match is case-sensitive and drops null entries, and
                // distinctBy keeps the first occurrence of each id.
                UtilityFunctions.setGridLayout(fragment.recyclerViewTvshow, 0, 1)
                // TV credits only, one entry per id, ordered by release date
                val list = person
                    .combinedCredits
                    ?.cast
                    ?.filter { it?.mediaType.equals("tv", false) }
                    ?.distinctBy { it?.id }
                    ?.sortedWith(CastReleaseDateComparator())
                    ?.filterNotNull()
                // Only a non-null empty list shows the empty text; a null list gives an empty
                // adapter.
                if (list != null && list.isEmpty()) {
                    UtilityFunctions.show(fragment.empty)
                } else {
                    fragment.recyclerViewTvshow.adapter = CastTvAdapter(fragment.requireActivity(), list.orEmpty())
                }
                // Runs after either branch, so the spinner stops even when nothing is listed.
                UtilityFunctions.hide(fragment.progressBar)
            }
            is BaseViewModel.ViewState.ErrorState -> null
            else -> {}
        }
    }
}
