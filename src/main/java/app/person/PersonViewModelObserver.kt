/*
 * Reacts to the person screen's view state. A loaded Person fills the action bar title, the pager
 * and its tabs. An error calls ops, still wires the pager and tabs, then hides the tab strip. Both
 * paths hide the horizontal progress bar, and every other state is ignored. The observed value
 * must be a BaseViewModel.ViewState, or the cast throws.
 */
package app.person

import androidx.lifecycle.Observer
import applicaton.BaseViewModel
import br.com.zalranor.filme.ViewIds
import br.com.zalranor.filme.R
import com.google.android.material.tabs.TabLayout
import domain.person.Person
import pessoa.adapter.PersonPagerAdapter
import pessoa.activity.PersonActivity
import rx.internal.util.UtilityFunctions
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
import android.widget.ProgressBar

class PersonViewModelObserver<T>(private val activity: PersonActivity) : Observer<T> {
    override fun onChanged(t: T) {
        when (val state = t as BaseViewModel.ViewState<*>) {
            is BaseViewModel.ViewState.LoadedState<*> -> {
                // The loaded data must be a Person; a null name gives an empty title.
                val person = state.data as Person
                activity.supportActionBar?.title = person.name ?: ""
                activity.findViewById<ViewPager>(ViewIds.viewPager_person)?.let {
                    // With a limit of 2, two pages on each side of the current one stay alive.
                    it.offscreenPageLimit = 2
                    it.adapter = PersonPagerAdapter(activity.baseContext, activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
                    // This follows the adapter assignment, so index 2, the third page, already
                    // exists when it is selected.
                    it.currentItem = 2
                }
                activity.findViewById<TabLayout>(R.id.tabLayout).apply {
                    // The pager already has its adapter here, so setupWithViewPager builds the
                    // tabs from its pages.
                    setupWithViewPager(activity.findViewById<ViewPager>(ViewIds.viewPager_person))
                    tabMode = TabLayout.MODE_SCROLLABLE // mudar dependendo do numero de valores

                }
                // Once content is loaded, the progress bar is hidden.
                UtilityFunctions.hide(activity.findViewById<ProgressBar>(ViewIds.progress_horizontal))
            }
            is BaseViewModel.ViewState.ErrorState -> {
                activity.ops()
                UtilityFunctions.hide(activity.findViewById<ProgressBar>(ViewIds.progress_horizontal))
                activity.findViewById<ViewPager>(ViewIds.viewPager_person)?.let {
                    // The error path builds the same adapter but keeps the default current page
                    // and offscreen limit.
                    it.adapter = PersonPagerAdapter(activity.baseContext, activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
                }
                activity.findViewById<TabLayout>(R.id.tabLayout).apply {
                    setupWithViewPager(activity.findViewById<ViewPager>(ViewIds.viewPager_person))
                    tabMode = TabLayout.MODE_SCROLLABLE
                    // On error, the tab layout itself is also hidden.
                    UtilityFunctions.hide(this)
                }
            }
            else -> {}
        }
    }
}
