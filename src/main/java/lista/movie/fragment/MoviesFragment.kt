/*
 * Hosts a two-column staggered grid of movies for the list type given in the "check" argument and
 * pages through it with currentPage. loadMovies raises the loading flag and asks the view model
 * for that type and page; results return through the two LiveData observers registered in
 * onViewCreated, whose handlers append items and advance currentPage. When no network is
 * connected, a message and a retry snackbar replace the first load.
 */
package lista.movie.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import applicaton.BaseFragment

import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.snackbar.Snackbar

import app.movies.adapter.MixedListAdapter

import lista.viewmodel.ListByTypeViewModel

import movie.observers.MoviesListObserver
import movie.observers.MoviesStateObserver

import utils.InfiniteScrollStaggeredListener

class MoviesFragment(private val layoutId: Int = R.layout.fragment_list_medias) : BaseFragment() {

    companion object {
        const val initialPage = 0
    }

    lateinit var listType: String
    /**
     * Pages are counted from one: the first request is for page initialPage + 1, i.e. page 1.
     */
    var currentPage = initialPage + 1
    /**
     * The loaded handler reads ads in groups of four, so while this list holds fewer than four no
     * ad entries are added.
     */
    var ads: List<*> = arrayListOf<UnifiedNativeAd>()
    override fun getLayoutId() = layoutId

    fun loadMovies() {
        viewModel.setLoading(true)
        viewModel.load(listType, currentPage)
    }

    fun showNoInternetSnackbar() {
        val mainLayout = requireView().findViewById<ConstraintLayout>(ViewIds.frame_list_filme)
        val snack = Snackbar.make(mainLayout, mainLayout.resources.getText(R.string.no_internet), Snackbar.LENGTH_INDEFINITE)
        snack.setAction(R.string.retry) {
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null activeNetworkInfo makes both comparisons false, so it counts as offline.
            val isConnected = cm.activeNetworkInfo?.isAvailable == true && cm.activeNetworkInfo?.isConnected == true
            // If still offline, a fresh indefinite snackbar is shown so retry stays available
            // until connected.
            if (isConnected) {
                view?.findViewById<TextView>(ViewIds.txt_listas)?.visibility = View.GONE
                loadMovies()
            } else
                showNoInternetSnackbar()
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // listType must be set here before onViewCreated calls loadMovies; without arguments it
        // stays uninitialized.
        arguments?.let { listType = it.getString("check") ?: "now_playing" }
    }

    val viewModel by lazy { createViewModel(ListByTypeViewModel::class.java) }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mAdView = requireView().findViewById<AdView>(ViewIds.adView)
        loadAd(mAdView)

        val rvMovies = requireView().findViewById<RecyclerView>(ViewIds.recycle_listas)
        rvMovies.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvMovies.itemAnimator = DefaultItemAnimator()
        rvMovies.setHasFixedSize(true)
        // The second callback loads the next page, using the currentPage advanced by the loaded
        // handler.
        rvMovies.addOnScrollListener(InfiniteScrollStaggeredListener({}, {
            loadMovies()
        }, rvMovies.layoutManager as StaggeredGridLayoutManager))

        rvMovies.adapter = MixedListAdapter(requireActivity())
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = cm.activeNetworkInfo?.isAvailable == true && cm.activeNetworkInfo?.isConnected == true
        if (!isConnected) {
            view?.findViewById<TextView>(ViewIds.txt_listas)?.apply {
                visibility = View.VISIBLE
                text = getString(R.string.no_internet)
            }
            showNoInternetSnackbar()
        } else {
            loadMovies()
        }
        // Observers are tied to viewLifecycleOwner so they stop with the view; LiveData delivers
        // its latest value on registration, so a result from the load above is still received.
        viewModel.movies.observe(viewLifecycleOwner, MoviesListObserver(this))
        viewModel.moviesState.observe(viewLifecycleOwner, MoviesStateObserver(this))
    }
}
