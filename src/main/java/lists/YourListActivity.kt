/*
 * Two YourListAdapter instances, movies then shows, feed one three-column grid through a
 * ConcatAdapter. Selecting a tab calls show, which points both adapters at the chosen list and
 * restarts each repository's listener on it. The observers on movieData and tvShowData call update
 * to redraw. Both repositories are destroyed in onDestroy.
 */
package lists

import activity.BaseActivity
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.google.android.material.tabs.TabLayout
import jalmeRo.YourListViewModel
import loading.firebase.TypeDataRef

/**
 * The user's own lists, from the drawer: a tab each for the watchlist, the favourites and the rated
 * list, showing the movies and then the shows the user put there, as the user's data store holds
 * them now and after each change.
 */
class YourListActivity : BaseActivity() {

    override var layout = R.layout.activity_your_list

    val model by lazy { createViewModel(YourListViewModel::class.java, this) }

    /**
     * The order matches the tabs added in onCreate: 0 is the watchlist, 1 the favourites and 2 the
     * rated list. tab.position indexes this array.
     */
    private val listas = arrayOf(TypeDataRef.WATCH, TypeDataRef.FAVORITY, TypeDataRef.RATED)
    /**
     * Lazy, so both are built on first use in onCreate, after model.
     */
    private val movies by lazy { YourListAdapter(model, "movie") }
    private val shows by lazy { YourListAdapter(model, "tvshow") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        setupNavDrawer()
        supportActionBar?.setTitle(R.string.minhas_listas)
        findViewById<RecyclerView>(ViewIds.recycleView_favorite).apply {
            layoutManager = GridLayoutManager(context, 3)
            // ConcatAdapter places all the movie cells first, then all the show cells, in the same
            // grid.
            adapter = ConcatAdapter(movies, shows)
        }
        model.movieData.observe(this) { movies.update() }
        model.tvShowData.observe(this) { shows.update() }
        findViewById<TabLayout>(R.id.tabLayout).apply {
            // The labels are added in the same order as listas.
            intArrayOf(R.string.lista_watch, R.string.lista_favorite, R.string.lista_rated).forEach { addTab(newTab().setText(it)) }
            // The listener is attached after the tabs exist. The first addTab selects tab 0 before
            // any listener is there, so that selection fires nothing.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = show(listas[tab.position])
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // Because that first selection fired nothing, the initial list is shown here by hand.
        show(listas[0])
    }

    /** Listens to [lista] of both media types in place of the list shown before. */
    private fun show(lista: TypeDataRef) {
        for ((adapter, data) in listOf(movies to model.movieLiveData, shows to model.tvShowLiveData)) {
            // Set before observing, so the long-press text and removals use the new list.
            adapter.lista = lista
            // getRepository must know both "movie" and "tvshow"; for any other type the !! throws.
            val repository = model.getRepository(adapter.type)!!
            // destroy runs before the new observe call, so the repository is reset before it is
            // pointed at the chosen list.
            repository.destroy()
            when (lista) {
                TypeDataRef.WATCH -> repository.observeWatchlist(data)
                TypeDataRef.FAVORITY -> repository.observeFavorites(data)
                else -> repository.observeRated(data)
            }
        }
    }

    override fun onDestroy() {
        // Both repositories are destroyed on the way out, before the superclass teardown.
        model.movieRepository.destroy()
        model.tvShowRepository.destroy()
        super.onDestroy()
    }
}
