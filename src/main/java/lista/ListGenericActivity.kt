/*
 * Shows a three-column grid of items for the list whose id comes from the intent, requesting pages
 * through the view model's repository and rendering results through a MovieListObserver on
 * listState. Each resume checks connectivity, then either loads or shows a retry snackbar. When
 * the intent carries a "bundle" map, a menu item switches to a randomly chosen list from that map
 * and reloads from page 1.
 */
package lista

import activity.BaseActivity

import app.movies.adapter.MixedListAdapter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds

import com.google.android.material.snackbar.Snackbar

import java.util.Random

import lista.viewmodel.ListByTypeViewModel
import loading.api.loadListById

import app.movies.MovieListObserver

import rx.internal.util.UtilityFunctions

import utils.InfiniteScrollListener

class ListGenericActivity: BaseActivity() {

  private lateinit var listId: String
  /**
   * Assigned only when the intent has "bundle". It is read only from the menu item, and that menu
   * is inflated only in the same case.
   */
  private lateinit var map: Map<String, String>
  override var layout = R.layout.activity_lista
  val model by lazy {
    createViewModel(ListByTypeViewModel::class.java, this)
  }
  private val title by UtilityFunctions.extra<String?>(this, "lista_nome")
  /**
   * Sent with every load request and reset to 1 whenever a different list is picked.
   */
  var paging = 1

  private fun loadList(){
    model.setLoading(true)
    model.repository.loadListById(model.callback, listId, paging)
  }

  private fun setupRecycler() {
    val layoutManager = GridLayoutManager(this, 3)
    findViewById<RecyclerView>(ViewIds.recycleView_favorite).apply {
      this.layoutManager = layoutManager
      itemAnimator = DefaultItemAnimator()
      // Clearing first matters because setupRecycler runs again on each list switch, and stale
      // scroll listeners would otherwise pile up.
      clearOnScrollListeners()
      addOnScrollListener(InfiniteScrollListener({loadList()}, layoutManager))
      setHasFixedSize(true)
      // A fresh adapter drops the previous list's items when the list is switched.
      adapter = MixedListAdapter(this@ListGenericActivity)
    }
  }

  private fun showNoInternetSnackbar() {
    Snackbar.make(findViewById<LinearLayout>(ViewIds.linear_lista)
            , R.string.no_internet, Snackbar.LENGTH_INDEFINITE).apply {
      // Connectivity is checked again on retry. If the device is still offline, the snackbar is
      // shown anew rather than attempting a load.
      setAction(R.string.retry) {
        if (isNetworkConnected()) {
          loadList()
        } else {
          showNoInternetSnackbar()
        }
      }
      show()
    }
  }

  // True when there is an active network that is both available and connected
  private fun isNetworkConnected(): Boolean {
    val manager = baseContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo != null
            && manager.activeNetworkInfo!!.isAvailable
            && manager.activeNetworkInfo!!.isConnected
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view must be set before setupRecycler looks up its views.
    setContentView(layout)
    setUpToolBar()

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setTitle(title)

    listId = intent.getStringExtra("lista_id").orEmpty()

    if(intent.hasExtra("bundle")){
      map = intent.getSerializableExtra("bundle") as Map<String, String>
    }

    setupRecycler()
    model.listState.observe(this, MovieListObserver(this))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    if(intent.hasExtra("bundle")){
      menuInflater.inflate(R.menu.menu_random_lista, menu)
    }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> finish()
      R.id.nova_lista -> {
        setupRecycler()
        // nextInt(10) yields 0 to 9. For example, 3 selects the keys "title3" and "id3" from the
        // map.
        val value = Random().nextInt(10).toString()
        supportActionBar?.setTitle(map["title$value"])
        listId = map["id$value"].toString()
        paging = 1
        loadList()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, not only the first, so returning to the screen requests the current
    // page again.
    if (isNetworkConnected()) {
      loadList()
    } else {
      showNoInternetSnackbar()
    }
  }
}
