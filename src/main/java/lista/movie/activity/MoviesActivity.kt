package lista.movie.activity

import activity.BaseActivity

import android.os.Bundle

import androidx.fragment.app.commit

import br.com.zalranor.filme.R

import lista.movie.fragment.MoviesFragment

class MoviesActivity: BaseActivity() {

  private var layoutId = R.layout.activity_list_main

  override fun getLayout() = layoutId

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(layoutId)
    setUpToolBar()
    setupNavDrawer()

    // A missing or unknown "check" falls back to the app name.
    supportActionBar?.q(when (intent.getStringExtra("check")) {
      "now_playing" -> getString(R.string.now_playing)
      "upcoming" -> getString(R.string.upcoming)
      "popular" -> getString(R.string.populares)
      "top_rated" -> getString(R.string.top_rated)
      else -> getString(R.string.app_name)
    })
    supportActionBar!!.m(true)
    // After recreation the fragment manager restores the fragment itself, so adding it again would
    // create a duplicate.
    if (savedInstanceState == null) {
      supportFragmentManager.commit {
        val fragment = MoviesFragment().apply {
          // All intent extras, including "check", are passed on to the fragment.
          arguments = intent.extras
        }
        add(R.id.container_list_main, fragment)
      }
    }
  }

  override fun setLayout(layout: Int) {
    layoutId = layout
  }
}
