/*
 * Shows search results for the query taken from the launching intent. It asks the view model to
 * search once the screen is built, and asks for more results as the list scrolls. Results come
 * back through model.results, which a SearchMultiObserver watches. The model is created lazily, on
 * first use.
 */
package busca

import activity.BaseActivity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.google.android.gms.ads.AdView
import rx.internal.util.UtilityFunctions
import search.SearchMultiObserver
import app.search.adapter.ResultAdapter
import utils.InfiniteScrollListener

class SearchMultiActivity : BaseActivity() {

    override var layout: Int = R.layout.search_layout

    val recyclerView: RecyclerView by UtilityFunctions.bindView(this, R.id.recycleView_search)

    val query: String? by UtilityFunctions.extra(this, "query", null, 2)

    var page = 1

    val model: SearchMultiModelView by lazy {
        createViewModel(SearchMultiModelView::class.java, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        setupNavDrawer()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = query
        recyclerView.run {
            UtilityFunctions.setLinearLayout(this, false)
            // The layoutManager cast runs when this listener is built, so the list must already
            // have a LinearLayoutManager at this point, or a ClassCastException is thrown.
            addOnScrollListener(
                InfiniteScrollListener(
                    {
                        // Runs from the scroll listener, and page is read each time it runs, so
                        // whatever value the field holds then is sent.
                        model.loadMore(query, page)
                    }, (layoutManager as LinearLayoutManager)
                )
            )
            adapter = ResultAdapter(this@SearchMultiActivity)
        }

        model.results.observe(this, SearchMultiObserver(this))

        val cm = baseContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network, activeNetworkInfo is null, so the check fails and the search is
        // deferred.
        val isConnected: Boolean = cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isAvailable &&
                cm.activeNetworkInfo!!.isConnected
        if (isConnected)
            model.search(
                query
            )
        else {
            // When offline, the search does not run here; it is handed to snack as a block, tied
            // to the ad view.
            snack(findViewById<AdView>(ViewIds.adView)) {
                model.search(
                    query
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad view is looked up again on each resume, so setAdMob runs every time the activity
        // comes back to the foreground.
        setAdMob(findViewById<AdView>(ViewIds.adView))
    }
}
