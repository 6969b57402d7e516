/*
 * Appends each loaded page of movies to a list adapter and keeps its loading footer and the
 * activity's paging value up to date. On a loaded state, the footer at the end of the list is
 * replaced by the page's movies, sorted by release date. The footer is added back while the item
 * count is still below the reported total. On an error state it calls the activity's ops and
 * clears loading.
 */
package app.movies

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseViewModel
import br.com.zalranor.filme.ViewIds
import domain.ViewType
import domain.movie.ListaFilmes
import app.movies.adapter.MixedListAdapter
import app.movies.adapter.ReleaseDateComparator
import lista.ListGenericActivity

class MovieListObserver<T> constructor(val activity: ListGenericActivity) : Observer<T> {
    public override fun onChanged(t: T) {
        val viewState = t as BaseViewModel.ViewState<*>;
        if (viewState is BaseViewModel.ViewState.LoadedState) {
            activity.model.setLoading(false);
            val listaFilmes = (viewState.data) as ListaFilmes;
            val recyclerViewMovies = activity.findViewById<RecyclerView>(ViewIds.recycleView_favorite);
            val movieListAdapter = (recyclerViewMovies.adapter) as MixedListAdapter;
            val lastResult = listaFilmes.results;
            val totalResults = listaFilmes.totalResults;
            if (lastResult?.isNotEmpty()!!) {
                // Drop the loading footer before appending the new page.
                val loadingIndex = (movieListAdapter.items.size - 1);
                // The loading footer is expected to be the last item. An empty page leaves the
                // list and footer unchanged, but paging still advances.
                movieListAdapter.items.removeAt(loadingIndex);
                movieListAdapter.notifyItemRemoved(loadingIndex);
                // Only this page is sorted, so earlier pages stay ahead of it whatever their
                // dates.
                for (element in lastResult.sortedWith(ReleaseDateComparator<ViewType>())) {
                    movieListAdapter.items.add(element!!);
                }
                movieListAdapter.notifyItemRangeInserted(loadingIndex, lastResult.size);
                // Example: with 20 movies shown and 45 in total, 20 < 45, so the footer returns.
                // At 45 it is not added back.
                if (movieListAdapter.items.size < totalResults) {
                    movieListAdapter.items.add(MixedListAdapter.LOADING_FOOTER);
                    movieListAdapter.notifyItemInserted(movieListAdapter.items.size - 1);
                }
            }
            // Paging follows the page number reported in the response, not a local counter.
            // Loading page 3 sets paging to 4.
            val pagingLoaded = (listaFilmes.page);
            activity.paging = pagingLoaded;
            activity.paging++;
        } else if (viewState is BaseViewModel.ViewState.ErrorState) {
            activity.ops();
            activity.model.setLoading(false);
        }
    }
}
