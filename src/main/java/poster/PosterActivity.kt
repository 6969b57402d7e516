/*
 * Shows the poster list passed in the launching intent as a swipeable pager, one page per poster,
 * with a line indicator linked to it. onCreate installs an adapter that builds a PosterFragment
 * per item, giving it that item's file path and the shared name, then links the indicator and
 * moves to the start index from "posicao".
 */
package poster

import activity.BaseActivity
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.poster.PosterFragment
import br.com.zalranor.filme.R
import com.viewpagerindicator.LinePageIndicator
import domain.PostersItem
import utils.kotterknife.extra
import utils.kotterknife.bind
import androidx.fragment.app.FragmentStatePagerAdapter

class PosterActivity : BaseActivity() {

    override var layout : Int = R.layout.activity_scroll_poster

    private val artworks by extra<List<PostersItem>>("artworks")
    private val nome by extra<String>("name", "")
    private val viewPager by bind<ViewPager>(R.id.pager)
    private val titlePageIndicator by bind<LinePageIndicator>(R.id.indicator)
    private val position by extra<Int>("posicao")

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before content is added, so this call has to come
        // before super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)

        viewPager.adapter = PosterPagerAdapter(supportFragmentManager)
        titlePageIndicator.setViewPager(viewPager)
        // Has to follow setViewPager, because the indicator can only move the pager once it is
        // linked to it.
        titlePageIndicator.setCurrentItem(position)
    }

    inner class PosterPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        /**
         * The page count follows the artworks extra, so an empty list gives an empty pager.
         */
        override fun getCount(): Int = artworks.size

        /**
         * The state adapter may destroy and recreate pages, so each fragment gets everything it
         * needs through its arguments bundle.
         */
        override fun getItem(position: Int): Fragment =
                PosterFragment().apply {
                    arguments = Bundle().apply {
                        putString("endereco", artworks[position].filePath)
                        putString("nome_filme", nome)
                    }
                }
    }
}
