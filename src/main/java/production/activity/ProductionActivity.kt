/*
 * Shows a company's productions as a three-column grid that loads one page at a time, with the
 * company logo in a collapsing toolbar. The id, logo and name come from intent extras. A scroll
 * listener and the initial call both use loadProduction to request a page. Each result arrives
 * through viewModel.productionState and is appended to the adapter, where a trailing loading item
 * is swapped out. The shared page counter is then advanced from the response. Errors go to
 * ActivityHandler, which is given loadProduction as its retry action.
 */
package production.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseActivityCore
import domain.Company
import databinding.ActivityProductionBinding
import handler.ActivityHandler
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import production.R
import production.adapter.ProductionAdapter
import production.viewmodel.ProductionViewModel
import utils.GridSpacingItemDecoration
import utils.fold
import utils.loadWithPallet
import utils.setGridLayout
import utils.kotterknife.extra

class ProductionActivity : BaseActivityCore<ActivityProductionBinding>() {

    private val viewModel: ProductionViewModel by viewModel()
    private val logo: String by extra(key = "endereco", default = "")
    private val name: String by extra(key = "title", default = "")
    /**
     * Defaults to -1 when the "id" extra is absent; the value is passed unchanged to
     * getProduction.
     */
    private val idProduction: Int by extra(key = "id", default = -1)

    override fun inflaterBind(inflater: LayoutInflater): ActivityProductionBinding {
        return ActivityProductionBinding.inflate(inflater)
    }

    private fun loadProduction() {
        viewModel.getProduction(idProduction, page)
    }

    /**
     * Overwritten with the page number in each response and then incremented, so a response for
     * page 2 makes the next request ask for page 3.
     */
    private var page: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind.toolbar.title = ""
        bind.collapsingToolbar.title = ""
        setUpToolBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val rc = bind.rcProduction

        rc.setGridLayout(3)
        // The cast throws ClassCastException if setGridLayout left any other kind of layout
        // manager on the list.
        val layoutManagerProduction = rc.layoutManager as GridLayoutManager

        // Receives loadProduction as its callback, so scrolling can request the page currently
        // held in page.
        val pagination = GridSpacingItemDecoration(::loadProduction, layoutManagerProduction)

        rc.addOnScrollListener(pagination)
        rc.setAdapter(ProductionAdapter())

        // When the logo loads, the titles stay empty because the image identifies the company;
        // when it fails, the name is shown instead.
        bind.productionImg.loadWithPallet(logo,
            placeholder = R.drawable.empty_produtora2,
            onSuccess = {
                AnimatorSet().apply {
                    // Slides the logo from 100 px left of its place to its final position over 400
                    // ms.
                    play(
                        ObjectAnimator.ofFloat(bind.productionImg, View.X, -100f, 0f)
                            .setDuration(400)
                    )
                }.start()
                bind.toolbar.title = ""
                bind.collapsingToolbar.title = ""

            },
            onError = {
                bind.toolbar.title = name
                bind.collapsingToolbar.title = name
            }
        )

        // The first request uses the initial page value of 1.
        loadProduction()

        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled once it is
            // destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.productionState.collect { uiState ->
                    uiState.fold(
                        this@ProductionActivity,
                        success = { it: Company ->
                            page = it.page
                            val adapter = bind.rcProduction.adapter as ProductionAdapter
                            val results = it.results.sortedBy { o -> o.toString() }
                                .toList()
                            val totalCount = it.totalResults
                            if (results.isNotEmpty()) {
                                val lastIndex = adapter.items.size - 1
                                // Drop the trailing loading item before appending the new page
                                if (adapter.items.last().viewType == adapter.loading.viewType) {
                                    adapter.items.removeAt(lastIndex)
                                    adapter.notifyItemRemoved(lastIndex)
                                }
                                // Taken after the loading item is removed, so new rows start where
                                // it stood: with 20 items plus loading, index 20 is removed and 20
                                // results fill indices 20 to 39.
                                val start = adapter.items.size
                                for (item in results) {
                                    adapter.items.add(item)
                                }
                                adapter.notifyItemRangeInserted(start, results.size)
                                // The loading item returns only while more results exist, e.g. 40
                                // loaded of 45 total.
                                if (totalCount > adapter.items.size) {
                                    adapter.items.add(adapter.loading)
                                    adapter.notifyItemInserted(adapter.items.size - 1)
                                }
                            }
                            page++


                        },
                        error = ActivityHandler(this@ProductionActivity, ::loadProduction)
                    )
                }

            }
        }
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes this screen.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true without inflating anything leaves the options menu empty.
        return true
    }

}
