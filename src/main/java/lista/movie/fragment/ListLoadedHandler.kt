/*
 * Applies a loaded movie page to the fragment's adapter, merging in ad entries and a trailing
 * loading footer, then advances currentPage. A response for any other page is ignored except that
 * loading is cleared. Each in-place edit of adapter.items is paired with its matching notify call.
 */
package lista.movie.fragment

import movie.observers.MoviesStateObserver

import androidx.recyclerview.widget.RecyclerView

import br.com.zalranor.filme.ViewIds

import domain.movie.ListAd
import domain.movie.ListaFilmes

import app.movies.adapter.MixedListAdapter
import app.movies.adapter.ReleaseDateComparator

internal class ListLoadedHandler(private val observer: MoviesStateObserver) : (ListaFilmes) -> Unit {
    override fun invoke(filmes: ListaFilmes) {
        with(observer.fragment) {
            if (currentPage == filmes.page) {
                // windowed(4) yields sliding groups of four ads with step one, e.g. 5 ads give 2
                // groups and fewer than 4 give none.
                val newDataSourceList = filmes.results + ListAd.fromAds(ads.windowed(4))
                val adapter = requireView().findViewById<RecyclerView>(ViewIds.recycle_listas)
                    .adapter as MixedListAdapter
                val totalResults = filmes.totalResults
                if (newDataSourceList.isNotEmpty()) {
                    val positionStart = adapter.items.size - 1
                    // drop the trailing footer item before appending the new page
                    if (adapter.items.last().viewType == 2) {
                        adapter.items.removeAt(adapter.items.size - 1)
                        adapter.notifyItemRemoved(positionStart)
                    }
                    val newDataSourceFirst = newDataSourceList.firstOrNull()
                    // New items are skipped only when the list already ends with a viewType 3 item
                    // and the new page also starts with one.
                    if (adapter.items.isEmpty() || adapter.items.last().viewType != 3 || newDataSourceFirst?.viewType != 3) {
                        adapter.items.addAll(newDataSourceList.sortedWith(ReleaseDateComparator()))
                        adapter.notifyItemRangeInserted(positionStart, newDataSourceList.size)
                        if (adapter.items.size < totalResults) {
                            adapter.items.add(MixedListAdapter.LOADING_FOOTER)
                            adapter.notifyItemInserted(adapter.items.size - 1)
                        }
                    }
                }
                currentPage = filmes.page
                // The next request asks for the page after the one just applied, e.g. page 3 sets
                // currentPage to 4.
                currentPage += 1
                viewModel.refresh()
            }
            viewModel.setLoading(false)
        }
    }
}
