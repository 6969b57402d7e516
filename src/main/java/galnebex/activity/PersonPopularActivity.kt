/*
 * Lists popular people, one page at a time. onCreate wires the list, the infinite-scroll listener
 * and the observer, then asks for page 1. PersonPopularObserver adds each page to the adapter and
 * moves page on. loadMore asks for page again only while the adapter's last item is its loading
 * marker, which is what ends paging.
 */
package galnebex.activity

import activity.BaseActivity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.PersonAdapter
import app.persons.observer.PersonPopularObserver
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import utils.InfiniteScrollListener

/** Popular people, a page more each time the list is scrolled to its end; a tap opens the person. */
class PersonPopularActivity : BaseActivity() {
    override var layout = R.layout.activity_person_popular

    /** The next page to load; PersonPopularObserver moves it on with each page it shows. */
    var page = 1

    private val model by lazy { createViewModel(PersonPopularViewModel::class.java, this) }
    private val adapter = PersonAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        setupNavDrawer()
        supportActionBar?.setTitle(R.string.pessoas_populares)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recycleView_person_popular).also {
            it.layoutManager = layoutManager
            it.adapter = adapter
            // The scroll listener calls loadMore when the user nears the end of the list, based on
            // the linear layout manager.
            it.addOnScrollListener(InfiniteScrollListener({ loadMore() }, layoutManager))
        }
        model.personPopular.observe(this, PersonPopularObserver(this))
        model.load(page)
    }

    /** Past the last page the list no longer ends with the loading row, and nothing is asked. */
    private fun loadMore() {
        // The identity check compares against the adapter's own loading object, so only that
        // marker counts.
        if (adapter.items.lastOrNull() === adapter.loadingType) model.load(page)
    }

    override fun onResume() {
        super.onResume()
        // Marks the people entry in the navigation drawer each time the screen returns to the
        // front.
        setCheckable(R.id.menu_drav_person)
    }
}
