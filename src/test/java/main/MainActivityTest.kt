/*
 * Exercises MainActivity's two-page home with Robolectric. The first page has the now-playing and
 * upcoming movie rows, and the second has the popular and today show rows. The server address and
 * key come from the system properties tmdb.url and tmdb.key. Each test starts the stub server
 * itself through serve, except the error test, which first points at a port where nothing listens.
 * Checks cover the loading icons that the model's view states put on the tabs, the error snackbar
 * and its retry, and the extras passed when a row opens a movie or show screen.
 */
package main

import testutil.serveApi
import testutil.until
import android.view.View
import applicaton.BaseViewModel.ViewState
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.zalranor.filme.R
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import filme.activity.MovieDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tmdbstub.TmdbStubServer
import tvshow.activity.TvShowActivity
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The field is nullable because the error test starts its server only partway through, and
     * stop must cope with none.
     */
    private var server: TmdbStubServer? = null

    @Before
    fun keys() {
        // The key is set before any activity is built, so the first request already carries it.
        System.setProperty("tmdb.key", "test-key")
    }

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Port 0 lets the server pick any free port. The error test passes the port it configured
     * earlier, so a retry reaches the new server at the same address.
     */
    private fun serve(port: Int = 0): TmdbStubServer = serveApi(port).also { server = it }

    private fun titles(list: RecyclerView): List<String> {
        // The wide layout makes every item in these rows get a view. Only laid-out children are
        // read, so the result can be shorter than the adapter's itemCount.
        list.measure(0, 0)
        list.layout(0, 0, 10000, 1000)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<android.widget.TextView>(R.id.title_item_main).text.toString()
        }
    }

    private fun rows(activity: MainActivity, id: Int) = activity.findViewById<RecyclerView>(id)

    @Test
    fun bothTabsShowTheirListsAndTheLoadingStateOnTheTabs() {
        serve()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val upcoming = rows(activity, R.id.recycle_upcoming_movie_main)
        // A null tab icon means that tab is no longer loading. The wait ends only when both movie
        // rows have data and both tabs are idle.
        until {
            upcoming.adapter?.itemCount == 2 && rows(activity, R.id.recycle_movie_now_playing_main).adapter != null &&
                tabs.getTabAt(0)!!.icon == null && tabs.getTabAt(1)!!.icon == null
        }
        assertEquals(listOf("The Glass Harbor", "Lanterns of Aldea", "Summer at Vila Nova", "Paper Moons"),
            titles(rows(activity, R.id.recycle_movie_now_playing_main)))
        assertEquals(listOf("Iron Meridian: Fallout", "Deep Orbit"), titles(upcoming))
        // Setting the view state directly shows the mapping: LoadingState puts an icon on tab 1
        // only, and LoadedState clears it again.
        activity.model.popularTvState.value = ViewState.LoadingState
        assertNotNull(tabs.getTabAt(1)!!.icon)
        assertNull(tabs.getTabAt(0)!!.icon)
        activity.model.popularTvState.value = ViewState.LoadedState(Unit)
        assertNull(tabs.getTabAt(1)!!.icon)

        // Moving to page 1 must switch the action bar title to the show title, while the drawer
        // keeps home checked.
        activity.findViewById<ViewPager>(R.id.viewPager_main).currentItem = 1
        ShadowLooper.idleMainLooper()
        assertEquals("Harbor Lights", titles(rows(activity, R.id.tvshow_popular_main))[1])
        assertEquals(4, rows(activity, R.id.tvshow_popular_main).adapter!!.itemCount)
        assertEquals(3, rows(activity, R.id.recycle_tvshowtoday_main).adapter!!.itemCount)
        assertEquals(activity.getString(R.string.tvshow_main), activity.supportActionBar!!.title)
        assertEquals(R.id.menu_drav_home, activity.findViewById<NavigationView>(R.id.nav_view).checkedItem!!.itemId)
    }

    @Test
    fun aServerErrorOffersARetryThatReloads() {
        // The socket is opened and closed just to learn a free port. With nothing listening there,
        // the first load fails with an IOException.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("tmdb.url", "http://127.0.0.1:$port/3/")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var snackbar: View? = null
        until { snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_action); snackbar != null }
        assertEquals(activity.getString(R.string.ops),
            activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The failed load leaves the upcoming row without an adapter.
        assertNull(rows(activity, R.id.recycle_upcoming_movie_main).adapter)
        until { activity.model.topoState.value is ViewState.ErrorState }
        assertTrue((activity.model.topoState.value as ViewState.ErrorState).exception is java.io.IOException)

        // The server starts on the very port the failed requests used, so the snackbar's retry
        // reaches it.
        serve(port)
        snackbar!!.performClick()
        val upcoming = rows(activity, R.id.recycle_upcoming_movie_main)
        until { upcoming.adapter?.itemCount == 2 && rows(activity, R.id.recycle_movie_now_playing_main).adapter != null }
        assertEquals(2, upcoming.adapter!!.itemCount)
        assertEquals(4, rows(activity, R.id.recycle_movie_now_playing_main).adapter!!.itemCount)
    }

    @Test
    fun aRowTapOpensTheMovieOrTheShowWithItsExtras() {
        serve()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nowPlaying = rows(activity, R.id.recycle_movie_now_playing_main)
        until { nowPlaying.adapter != null }
        // This call is made for its layout side effect, so that getChildAt(1) returns a view.
        titles(nowPlaying)
        nowPlaying.getChildAt(1).performClick()
        val movie = shadowOf(activity).nextStartedActivity
        assertEquals(MovieDetailsActivity::class.java.name, movie.component!!.className)
        // Row 1 of now playing is movie 106, and its title is passed as the nome_filme extra.
        assertEquals(106, movie.getIntExtra("id", 0))
        assertEquals("Lanterns of Aldea", movie.getStringExtra("nome_filme"))
        assertTrue(movie.hasExtra("color_top"))

        activity.findViewById<ViewPager>(R.id.viewPager_main).currentItem = 1
        val today = rows(activity, R.id.recycle_tvshowtoday_main)
        until { today.adapter != null }
        // As above, the layout makes child 2 exist before it is clicked.
        titles(today)
        today.getChildAt(2).performClick()
        val show = shadowOf(activity).nextStartedActivity
        assertEquals(TvShowActivity::class.java.name, show.component!!.className)
        assertEquals(205, show.getIntExtra("id", 0))
        assertEquals("Pixel Paws", show.getStringExtra("tvshow_nome"))
    }
}
