/*
 * Puts a loaded movie list into one of MainFragment's two rows.
 */
package unnamed

import androidx.lifecycle.Observer
import applicaton.BaseViewModel.ViewState
import domain.movie.ListaFilmes
import main.MainFragment
import movie.MovieMainAdapter

/** Fills a MainFragment movie list when its data is loaded: 0 now playing, 1 upcoming. */
class MainMovieObserver(private val type: Int, private val fragment: MainFragment) : Observer<ViewState<ListaFilmes>> {
    override fun onChanged(value: ViewState<ListaFilmes>) {
        if (value !is ViewState.LoadedState) return
        // Type 0 is now playing; any other type is upcoming.
        val list = if (type == 0) fragment.nowPlayingList else fragment.upcomingMoviesList
        // Each load sets a new adapter, replacing the previous one.
        list.adapter = MovieMainAdapter(fragment.requireActivity(), value.data)
    }
}
