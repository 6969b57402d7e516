/*
 * Hosts MoviesFragment inside a screen with a navigation drawer. The toolbar title is chosen from
 * the "check" extra, and any missing or unrecognised value falls back to the app name.
 */
package lista.movie.activity

import activity.BaseActivity

import android.os.Bundle

import androidx.fragment.app.commit

import br.com.zalranor.filme.R

import lista.movie.fragment.MoviesFragment

class MoviesActivity: BaseActivity() {

  override var layout = R.layout.activity_list_main

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(layout)
    setUpToolBar()
    setupNavDrawer()

    supportActionBar?.setTitle(when (intent.getStringExtra("check")) {
      "now_playing" -> getString(R.string.now_playing)
      "upcoming" -> getString(R.string.upcoming)
      "popular" -> getString(R.string.populares)
      "top_rated" -> getString(R.string.top_rated)
      else -> getString(R.string.app_name)
    })
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    // Only on first creation. After recreation the fragment manager restores the existing
    // fragment, so adding it again would create a duplicate.
    if (savedInstanceState == null) {
      supportFragmentManager.commit {
        val fragment = MoviesFragment().apply {
          // All intent extras, including "check", are passed on to the fragment (none from the drawer).
          arguments = intent.extras ?: Bundle()
        }
        add(R.id.container_list_main, fragment)
      }
    }
  }
}
