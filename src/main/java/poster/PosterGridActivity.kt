/*
 * Shows the poster list from the launching intent as a two-column grid with an ad banner. The grid
 * adapter gets the activity, the posters and the "name" extra as its title.
 */
package poster

import activity.BaseActivity
import android.os.Bundle
import android.view.Window
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.poster.PosterGridAdapter
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.google.android.gms.ads.AdView
import domain.PostersItem
import utils.kotterknife.extra

class PosterGridActivity : BaseActivity() {

    override var layout: Int = R.layout.poster_grid

    private val title by extra<String>("name", "")
    private val posters by extra<List<PostersItem>>("poster")

    override fun onCreate(savedInstanceState: Bundle?) {

        // Must run before super.onCreate, because window features cannot be requested after
        // content is added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)

        val recycleViewPosterGrid = ViewIds.recycleView_poster_grid
        val recycleView = findViewById<RecyclerView>(recycleViewPosterGrid)
        recycleView.setHasFixedSize(true)
        recycleView.itemAnimator = DefaultItemAnimator()
        // The 2 sets the grid to two columns.
        recycleView.layoutManager = GridLayoutManager(baseContext, 2)

        setAdMob(findViewById<AdView>(ViewIds.adView))

        findViewById<RecyclerView>(recycleViewPosterGrid).apply {
            adapter = PosterGridAdapter(this@PosterGridActivity, posters, title)
        }
    }
}
