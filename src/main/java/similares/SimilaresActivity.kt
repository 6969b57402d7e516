/*
 * Reads the titles from the starting intent and shows them in a three-column grid. The list
 * adapter depends on the media type: ItemListAdapter for shows and MixedListAdapter otherwise,
 * each emptied and then filled with the titles.
 */
package similares

import activity.BaseActivity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.movies.adapter.MixedListAdapter
import br.com.zalranor.filme.R
import domain.ViewType
import list.adapter.ItemListAdapter
import utils.setGridLayout

/**
 * The titles like one title, in a grid; a tap opens the title. Extras: "mediatype" ("tv" for shows,
 * else movies), "similares_filme" (the list of titles), "name" (the title they are like).
 */
class SimilaresActivity : BaseActivity() {

    override var layout = R.layout.activity_list_links

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        supportActionBar?.title = intent.getStringExtra("name")
        @Suppress("UNCHECKED_CAST")
        val titles = intent.getSerializableExtra("similares_filme") as? List<ViewType> ?: emptyList()
        findViewById<RecyclerView>(R.id.recycler_links).apply {
            setGridLayout(3)
            // Both lists start with their loading row, which the titles replace.
            adapter = if (intent.getStringExtra("mediatype") == "tv")
                ItemListAdapter(context).apply { viewTypes.clear(); viewTypes.addAll(titles) }
            else MixedListAdapter(context).apply { items.clear(); items.addAll(titles) }
        }
    }
}
