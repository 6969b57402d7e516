/*
 * Gives the home pager two tabs, movies then TV shows. Each page is a MainFragment told its tab
 * through the "aba" argument, and each title comes from the same string resource.
 */
package home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import br.com.zalranor.filme.R
import main.MainActivity
import main.MainFragment

/** The home tabs: movies and TV shows, each a MainFragment whose "aba" names the tab. */
class MainPagerAdapter(private val activity: MainActivity, fm: FragmentManager, behavior: Int) :
    FragmentPagerAdapter(fm, behavior) {
    /**
     * The order of this array fixes each tab's position, which getItem and getPageTitle both
     * index.
     */
    private val tabs = intArrayOf(R.string.filmes_main, R.string.tvshow_main)

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment =
        MainFragment().apply { arguments = android.os.Bundle().apply { putInt("aba", tabs[position]) } }

    override fun getPageTitle(position: Int): CharSequence = activity.getString(tabs[position])
}
