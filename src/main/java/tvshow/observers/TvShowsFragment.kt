/*
 * Pages a TV list into a two-column staggered grid. onViewCreated sets up the grid, the scroll
 * listener that calls loadTvShows and the adapter. It then requests the first page and attaches
 * the two observers. loadTvShows asks the view model for currentPage. onHideLoading appends a page
 * only when it is the expected one and then advances currentPage, so late or repeated answers are
 * dropped.
 */
package tvshow.observers

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import domain.ListaSeries
import domain.movie.ListAd
import list.adapter.ItemListAdapter
import lista.viewmodel.ListByTypeViewModel
import rx.internal.util.UtilityFunctions
import utils.InfiniteScrollStaggeredListener

/**
 * A TV list by type (argument "check": popular, top_rated, on_the_air, airing_today) in a
 * staggered grid, the next page loaded at the end of the scroll, with native-ad rows.
 */
class TvShowsFragment : BaseFragment() {

    /**
     * Read from the "check" argument in onCreate, and "popular" when that argument is absent.
     */
    lateinit var listType: String
    /** The page to request next; a loaded page other than this one is not applied. */
    var currentPage = 1
    /**
     * The native ads mixed into each page. It stays empty until something assigns it.
     */
    var ads: List<*> = emptyList<UnifiedNativeAd>()
    val viewModel by lazy { createViewModel(ListByTypeViewModel::class.java) }

    override fun getLayoutId() = R.layout.fragment_list_medias

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listType = arguments?.getString("check") ?: "popular"
    }

    override fun onStart() {
        super.onStart()
        // Every start asks the view model to refresh.
        viewModel.refresh()
    }

    fun loadTvShows() {
        onShowLoading(true)
        // Shows the progress bar first; the answer comes back through the observers.
        viewModel.loadTv(listType, currentPage)
    }

    fun onShowLoading(loading: Boolean) {
        val progress = requireView().findViewById<View>(ViewIds.progress_horizontal)
        if (loading) UtilityFunctions.show(progress) else UtilityFunctions.hide(progress)
    }

    /** Appends the loaded page and its ad rows, and the loading row while more shows remain. */
    fun onHideLoading(series: ListaSeries) {
        onShowLoading(false)
        // An answer for any other page only hides the bar. For example, with currentPage at 3 a
        // late page 2 changes nothing.
        if (series.page != currentPage) return
        val adapter = requireView().findViewById<RecyclerView>(ViewIds.recycle_listas).adapter as ItemListAdapter
        with(adapter.viewTypes) {
            // start is where the new rows go: over the trailing loading row when there is one,
            // otherwise at the end.
            val start = if (lastOrNull() == ItemListAdapter.loadingViewType) size - 1 else size
            if (start < size) {
                removeAt(start)
                adapter.notifyItemRemoved(start)
            }
            // windowed(4) gives sliding groups of four ads, and none when there are fewer than
            // four. The ad rows come after the page's shows.
            addAll(series.results + ListAd.fromAds(ads.windowed(4)))
            // size counts every row, ads included. While it is below totalResults, a loading row
            // closes the list.
            if (size < series.totalResults) add(ItemListAdapter.loadingViewType)
            // Example: 20 rows plus a loading row give start 20. The loading row is removed, 20
            // shows and 2 ad rows are added, and a new loading row brings the total to 43. Rows 20
            // to 42 are then reported as inserted.
            adapter.notifyItemRangeInserted(start, size - start)
        }
        // Only a page that was actually applied advances the count.
        currentPage++
        viewModel.refresh()
    }

    fun onShowError(e: Exception) {
        onShowLoading(false)
        UtilityFunctions.toast(requireActivity(), R.string.ops, 0, 2)
    }

    /**
     * Retries the same page, because currentPage has not moved.
     */
    fun onUnknownError() = loadTvShows()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAd(view.findViewById(ViewIds.adView))
        val rvSeries = view.findViewById<RecyclerView>(ViewIds.recycle_listas)
        // Two vertical columns.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvSeries.layoutManager = layoutManager
        rvSeries.addOnScrollListener(InfiniteScrollStaggeredListener({}, ::loadTvShows, layoutManager))
        rvSeries.adapter = ItemListAdapter(requireActivity())
        loadTvShows()
        viewModel.movies.observe(viewLifecycleOwner, TvShowsListObserver(this))
        viewModel.tvShowsState.observe(viewLifecycleOwner, TvShowsStateObserver(this))
    }
}
