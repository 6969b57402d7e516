/*
 * Sets the action bar title to the selected tab's text whenever the pager changes page.
 */
package home

import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.activity_main.tabLayout
import main.MainActivity

/** Shows the selected tab's name as the screen's title. */
class MainPageChangeListener(private val activity: MainActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // A missing tab or action bar leaves the title unchanged or null.
        activity.supportActionBar?.title = activity.tabLayout.getTabAt(position)?.text
    }
}
