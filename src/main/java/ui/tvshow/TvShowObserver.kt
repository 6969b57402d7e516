/*
 * Hands a loaded show to its seasons tab and the show's seasons to that tab's list.
 */
package ui.tvshow

import androidx.lifecycle.Observer
import applicaton.BaseViewModel.ViewState
import domain.tvshow.Tvshow
import tvshow.fragment.TvShowFragmentSeason
import ui.SeasonsAdapter

/**
 * Gives the loaded show to the seasons tab and its seasons to the list.
 */
class TvShowObserver(private val fragment: TvShowFragmentSeason) : Observer<ViewState<Tvshow>> {

    override fun onChanged(value: ViewState<Tvshow>) {
        // Loading and error states change nothing.
        if (value !is ViewState.LoadedState) return
        // The seasons reach the list only if the list exists and holds a SeasonsAdapter; null
        // seasons become an empty list.
        fragment.series = value.data
        (fragment.recyclerView?.adapter as? SeasonsAdapter)?.seasons = value.data.seasons.orEmpty()
    }
}
