/*
 * Applies season load results to the activity. A loaded state stores the TvSeasons data, sets the
 * toolbar title, refreshes the episode list and clears loading. An error state clears loading and
 * calls ops.
 */
package season.observers

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseViewModel
import br.com.zalranor.filme.ViewIds
import domain.TvSeasons
import season.adapter.SeasonAdapter
import temporada.SeasonActivity

class SeasonStateObserver<T>(val activity: SeasonActivity): Observer<T> {

    override fun onChanged(t: T) {
        // A null state matches none of the branches below, so nothing happens.
        val state = t as BaseViewModel.ViewState<*>?
        if (state is BaseViewModel.ViewState.LoadedState){
            activity.season = state.data as TvSeasons
            // Title falls back to showName when season.name is null or empty.
            activity.supportActionBar?.setTitle(
                if (activity.season.name.isNullOrEmpty())
                    activity.showName else activity.season.name
            )
            val recyclerView =
            activity.findViewById<RecyclerView>(ViewIds.recycleView_temporada)
            // The cast throws unless the list already has a SeasonAdapter attached.
            val adapter = recyclerView.adapter as SeasonAdapter
            // Throws if season.episodes is null.
            adapter.episodes = activity.season.episodes!!
            adapter.notifyDataSetChanged()
            // Loading is set to false only after the adapter has been given the episodes and
            // notified.
            activity.viewModel().loading.setValue(false)


        }
        else if (state is BaseViewModel.ViewState.ErrorState){
            activity.viewModel().loading.setValue(false)
            activity.ops()
        }
        else if (state is BaseViewModel.ViewState.LoadingState){
        }
    }

}
