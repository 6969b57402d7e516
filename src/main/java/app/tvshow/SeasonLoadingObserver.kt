/*
 * Pushes the loading flag into the season list's SeasonsAdapter, creating the adapter first if it
 * is missing, then redraws the whole list.
 */
package app.tvshow

import androidx.lifecycle.Observer
import tvshow.fragment.TvShowFragmentSeason
import ui.SeasonsAdapter

class SeasonLoadingObserver(private val season: TvShowFragmentSeason) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (!season.hasAdapter()) season.initAdapter()

        (season.recyclerView?.adapter as? SeasonsAdapter)?.apply {
            this.loading = value
            notifyDataSetChanged()
        }
    }
}
