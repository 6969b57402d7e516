/*
 * Supplies the two tabs of the followed-shows pager: position 0 is the to-watch tab and every
 * other position is the full list, for both the fragment and its title.
 */
package adapter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import br.com.zalranor.filme.R
import seguindo.ListAllFollowFragment
import seguindo.ListFollowFragment

/** The tabs of the followed shows: those with an episode left to watch, and all of them. */
class FollowPagerAdapter(private val activity: Activity, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must match the positions that getItem and getPageTitle handle.
     */
    override fun getCount() = 2

    /**
     * The manager calls this only when it holds no fragment for the position yet, so creating a
     * new one on each call does not duplicate tabs.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) ListFollowFragment() else ListAllFollowFragment()

    override fun getPageTitle(position: Int): CharSequence =
        activity.getString(if (position == 0) R.string.seguindo_para_assistir else R.string.seguindo_todas)
}
