/*
 * Fills the person's movie tab from a loaded person state, and hides its progress bar on every
 * change.
 */
package u5

import androidx.lifecycle.Observer
import app.person.ui.CastReleaseDateComparator
import applicaton.BaseViewModel
import domain.person.Person
import person.adapter.CastMovieAdapter
import pessoa.fragment.PersonFragmentMovie
import rx.internal.util.UtilityFunctions

/**
 * Lists the movies the person acted in (one entry per movie), or shows the empty text. [tab] is
 * the number the fragment gives its observer.
 */
class PersonMoviesObserver<T>(private val fragment: PersonFragmentMovie, tab: Int) : Observer<T> {
    override fun onChanged(it: T?) {
        // A null or not-yet-loaded state skips the list and only hides the bar.
        val state = it as BaseViewModel.ViewState<*>?
        if (state is BaseViewModel.ViewState.LoadedState<*>) {
            val person = state.data as Person
            UtilityFunctions.setGridLayout(fragment.recyclerViewMovie, 0, 1)
            // Keeps only movie credits, one per id with the first kept. For example, two roles in
            // movie 5 plus a TV credit give one entry. The result is then ordered by
            // CastReleaseDateComparator.
            val list = person.combinedCredits?.cast.orEmpty().filterNotNull()
                .filter { it.mediaType == "movie" }
                .distinctBy { it.id }
                .sortedWith(CastReleaseDateComparator())
            // An empty list shows the empty text and sets no adapter.
            if (list.isEmpty()) UtilityFunctions.show(fragment.empty)
            else fragment.recyclerViewMovie.adapter = CastMovieAdapter(fragment.requireActivity(), list.toMutableList())
        }
        UtilityFunctions.hide(fragment.progressBar)
    }
}
