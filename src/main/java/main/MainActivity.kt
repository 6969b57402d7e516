/*
 * Sets up the main screen: it registers the view model as a lifecycle observer, builds the toolbar
 * and drawer, fades the header image in and out, and links a ViewPager to the tab layout. The view
 * model's error LiveData and three tab-state LiveData are observed from onCreate, so their results
 * arrive after setup. Each tab-state observer gets its own tab index. Search goes through the same
 * dialog whether it starts from the toolbar item or from typed keys.
 */
package main

import activity.BaseActivity
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import br.com.gartalor.dialogSearch
import br.com.zalranor.filme.R
import home.MainActivityObserver
import home.MainPageChangeListener
import home.MainPagerAdapter
import kotlinx.android.synthetic.main.activity_main.*
import unnamed.MainActivityTabObserver

class MainActivity : BaseActivity() {
    override var layout = R.layout.activity_main
    val model: MainViewModel by lazy {
        createViewModel(MainViewModel::class.java, this)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // This is the first access to the lazy model, so the view model is created here and then
        // gets this activity's lifecycle events.
        lifecycle.addObserver(model)

        setUpToolBar()
        setupNavDrawer()

        // With this mode, keys typed on the screen that nothing else handles start a local search,
        // which ends in startSearch below.
        setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The image's alpha goes 0.1 to 1, back to 0.1, then to 1 again, so three 500 ms steps
        // take 1500 ms in all.
        val anima = AnimatorSet()

        anima.playSequentially(ObjectAnimator.ofFloat(activity_main_img, View.ALPHA, 0.1f, 1f),
            ObjectAnimator.ofFloat(activity_main_img, View.ALPHA, 1f, 0.1f),
            ObjectAnimator.ofFloat(activity_main_img, View.ALPHA, 0.1f, 1f))
        // The set's duration overrides each child animator's, so each of the three alpha changes
        // takes 500 ms, one after the other.
        anima.duration = 500
        anima.interpolator = AccelerateDecelerateInterpolator()
        anima.start()

        val mViewPager = findViewById<ViewPager>(R.id.viewPager_main)

        with(mViewPager) {
            // Keeps up to two pages on each side of the current one alive, so moving between
            // nearby tabs doesn't rebuild their fragments.
            offscreenPageLimit = 2
            currentItem = 0
            adapter = MainPagerAdapter(this@MainActivity, supportFragmentManager, 0)
        }

        // The pager is found again by id, which gives the same instance as mViewPager; tabs are
        // built from the adapter and kept in step with the page.
        tabLayout.setupWithViewPager(findViewById(R.id.viewPager_main))
        tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this@MainActivity,
                R.color.blue_main
            )
        )
        // The first colour is for unselected tabs (red) and the second for the selected tab
        // (white).
        tabLayout.setTabTextColors(
            ContextCompat.getColor(
                this@MainActivity,
                R.color.red
            ), ContextCompat.getColor(
                this@MainActivity,
                R.color.white
            )
        )

        mViewPager.addOnPageChangeListener(MainPageChangeListener(this@MainActivity))

        model.error.observe(this, MainActivityObserver(this))

        // The index pairs topoState with tab 0, popularTvState with tab 1 and upComingMovieState
        // with tab 2.
        model.topoState.observe(this, MainActivityTabObserver(0, this))
        model.popularTvState.observe(this, MainActivityTabObserver(1, this))
        model.upComingMovieState.observe(this, MainActivityTabObserver(2, this))
    }

    override fun onResume() {
        super.onResume()

        // This is set again on every resume, not only in onCreate.
        setCheckable(R.id.menu_drav_home)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    /** The toolbar's search opens the search dialog. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            dialogSearch(this, item)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With DEFAULT_KEYS_SEARCH_LOCAL, typing on this screen (and the search key, through
     * onSearchRequested) starts a search here: the same dialog, holding the typed text.
     */
    override fun startSearch(initialQuery: String?, selectInitialQuery: Boolean, appSearchData: Bundle?, globalSearch: Boolean) {
        // The toolbar's menu already holds the search item inflated in onCreateOptionsMenu, and
        // the dialog is tied to that item.
        dialogSearch(this, findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search), initialQuery)
    }
}
