/*
 * Screen that sets up the toolbar and navigation drawer, titles the action bar from the "title"
 * extra, and hosts a ListsFragment in its container.
 */
package lista.activity

import activity.BaseActivity
import android.os.Bundle
import androidx.fragment.app.commit
import br.com.zalranor.filme.R
import lista.fragment.ListsFragment
import utils.kotterknife.extra

class DashListsActivity(override var layout : Int = R.layout.activity_list_main) : BaseActivity() {

    private val title: String? by extra("title", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        setUpToolBar()
        setupNavDrawer()

        supportActionBar?.setTitle(title)
        // The !! throws if no action bar was installed by this point.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val f = ListsFragment(R.layout.fragment_list_medias).apply {
                    // The fragment receives all of the launching intent's extras as its arguments.
                    arguments = intent.extras
                }
                add(R.id.container_list_main, f)
            }
        }

    }

}
