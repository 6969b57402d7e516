/*
 * Puts a loading icon on a home tab while its request is loading, and clears the icon for any
 * other state.
 */
package unnamed

import androidx.lifecycle.Observer
import applicaton.BaseViewModel.ViewState
import br.com.zalranor.filme.R
import kotlinx.android.synthetic.main.activity_main.tabLayout
import main.MainActivity

/**
 * Shows on its tab that request [type] is loading: 0 the top lists and 2 upcoming movies on the
 * movies tab, 1 popular shows on the TV tab.
 */
class MainActivityTabObserver(private val type: Int, private val activity: MainActivity) : Observer<ViewState<Unit>> {
    override fun onChanged(value: ViewState<Unit>) {
        // Type 1 selects tab 1 and every other type selects tab 0. A missing tab is skipped.
        val tab = activity.tabLayout.getTabAt(if (type == 1) 1 else 0) ?: return
        if (value is ViewState.LoadingState) tab.setIcon(R.drawable.loading) else tab.icon = null
    }
}
