/*
 * Screen showing followed items as tabs over a ViewPager whose pages come from FollowPagerAdapter,
 * with an up arrow that closes it.
 */
package seguindo

import activity.BaseActivity
import adapter.FollowPagerAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import br.com.zalranor.filme.R
import com.google.android.material.tabs.TabLayout
import rx.internal.util.UtilityFunctions

class FallowingActivity : BaseActivity() {

    private val viewPager: ViewPager by UtilityFunctions.bindView(this, R.id.viewpage_usuario)
    private val tabView: TabLayout by UtilityFunctions.bindView(this, R.id.tabLayout)
    override var layout: Int = R.layout.activity_usuario_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        supportActionBar?.setTitle(R.string.seguindo)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Keeps one page on each side of the visible one alive.
        viewPager.offscreenPageLimit = 1
        viewPager.currentItem = 2
        // The tabs are linked before the adapter exists; TabLayout rebuilds its tabs when the
        // adapter is set below.
        tabView.setupWithViewPager(viewPager)
        tabView.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this, R.color.accent
            )
        )
        viewPager.adapter = FollowPagerAdapter(
            this, supportFragmentManager
        )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The up arrow simply finishes this activity instead of navigating to a parent.
            android.R.id.home -> {
                finish(); return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
