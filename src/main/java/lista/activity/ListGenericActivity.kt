/*
 * Shows a paged three-column grid for one list id, with an optional menu action that switches to a
 * random list taken from the "bundle" extra. Data is fetched through ListByTypeViewModel, and its
 * lists LiveData is observed by ListObserver, which either appends a page or asks for a refetch.
 * page holds the next page to request and is advanced by ResultObserver. The scroll listener's
 * callback calls getList again with the current page. Once currentListId is set, it takes
 * precedence over the listId extra.
 */
package lista.activity

import activity.BaseActivity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import br.gartalor.common.ext.checkIfEmptyOrNull
import java.util.Random
import lista.adapter.ListsAdapterDelegate
import lista.viewmodel.ListByTypeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.GridSpacingItemDecoration
import utils.kotterknife.bind
import utils.kotterknife.extra

class ListGenericActivity(override var layout: Int = R.layout.activity_lista) : BaseActivity() {

    internal val listId: String? by extra("id", null)
    internal var currentListId: String? = null
    private val title: String? by extra("title", null)
    private val map: Map<String, Any?> by extra("bundle", HashMap<String, Any?>())
    internal val rc by bind<RecyclerView>(R.id.recycleView_favorite)
    private val viewModel: ListByTypeViewModel by viewModel()
    /**
     * Next page to request; starts at 1 and is reset to 1 whenever a new random list is picked.
     */
    internal var page =1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        setUpToolBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(title)
        setupRecycler()

        viewModel.lists.observe(this, ListObserver(this))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The random-list menu appears only when the launching intent carried a "bundle" map.
        if (intent.hasExtra("bundle")) {
            menuInflater.inflate(R.menu.menu_random_lista, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                finish()
            R.id.nova_lista   -> {
                // Rebuilding the recycler installs a new adapter, so the new list does not append
                // to the old list's items.
                setupRecycler()
                // pick one of the ten lists passed in the "bundle" extra
                val chave: String = Random().nextInt(10).toString()
                supportActionBar?.setTitle(map["title$chave"] as CharSequence?)
                page = 1
                currentListId = map["id$chave"].toString()
                getList(currentListId)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Fetches on every resume, preferring a list chosen from the menu over the launch extra.
        getList(currentListId ?: listId)
    }

    fun setupRecycler(){
        rc.apply {
            val gridLayoutManager = GridLayoutManager(this@ListGenericActivity, 3)
            layoutManager = gridLayoutManager
            itemAnimator = DefaultItemAnimator()
            // Clearing first keeps repeated setupRecycler calls from stacking duplicate listeners.
            clearOnScrollListeners()
            addOnScrollListener(GridSpacingItemDecoration({ getList(currentListId ?: listId) }, gridLayoutManager))
            setHasFixedSize(true)
            adapter = ListsAdapterDelegate(this@ListGenericActivity)
        }
    }

    fun getList(id: String?) {
        id.checkIfEmptyOrNull {
            viewModel.fetchList(id!!, page)
        }
    }

}
