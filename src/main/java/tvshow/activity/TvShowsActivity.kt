/*
 * Hosts one TV list screen, titled from the check extra, with the list itself in a TvShowsFragment
 * that receives the same extras.
 */
package tvshow.activity

import activity.BaseActivity
import android.os.Bundle
import androidx.fragment.app.commit
import br.com.zalranor.filme.R
import tvshow.observers.TvShowsFragment

/** The TV list of the "check" type, as the home's TV chips start it. */
class TvShowsActivity : BaseActivity() {
    override var layout = R.layout.activity_list_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        setupNavDrawer()
        // A missing or unknown check value falls back to the popular title.
        supportActionBar?.setTitle(when (intent.getStringExtra("check")) {
            "top_rated" -> R.string.top_rated
            "on_the_air" -> R.string.on_the_air
            "airing_today" -> R.string.airing_today
            else -> R.string.populares
        })
        // After a recreation the fragment manager restores the fragment on its own, so adding it
        // again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { add(R.id.container_list_main, TvShowsFragment().apply { arguments = intent.extras }) }
        }
    }
}
