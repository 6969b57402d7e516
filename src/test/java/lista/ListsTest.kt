/*
 * Exercises the list screens: the movie and TV lists opened from chips, the movie and user lists
 * opened from the drawer, and their error, offline and paging states. A fresh server runs for each
 * test, and requests counts logged calls by path and page, to prove each page is fetched exactly
 * as often as expected. chipPages drives one chip from start to end: it builds the started screen,
 * checks the first page's ids, scrolls and checks the second page, then counts page-2 fetches. The
 * retry test restarts the server on a fixed port so that the screen's retry reaches it.
 */
package lista

import testutil.announced
import testutil.serveApi
import testutil.until
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.movies.adapter.MixedListAdapter
import applicaton.BaseViewModel.ViewState
import br.com.zalranor.filme.R
import com.google.android.material.navigation.NavigationView
import domain.ListaItemSerie
import domain.movie.ListaItemFilme
import list.adapter.ItemListAdapter
import lista.activity.DashListsActivity
import lista.movie.activity.MoviesActivity
import main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tmdbstub.TmdbStubServer
import tvshow.activity.TvShowsActivity
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private lateinit var server: TmdbStubServer

    @Before
    fun serve() {
        serve(0)
    }

    /**
     * Port 0 lets the server pick a free port. A given port restarts it at the address that
     * tmdb.url already names.
     */
    private fun serve(port: Int) {
        server = serveApi(port)
    }

    @After
    fun stop() = server.stop()

    /**
     * Matches the path followed by '?', and appends '&' to the query so that only a whole
     * parameter counts. For page 1, "page=1&" is not found in "page=10&", so page 10 does not
     * count as page 1.
     */
    private fun requests(path: String, page: Int) = server.requests.count { "$path?" in it && "page=$page&" in "${it.substringAfter('?')}&" }

    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Opens the list screen that [chip] starts, and checks that it shows [first], then [second] after one scroll. */
    private fun chipPages(main: MainActivity, chip: Int, path: String, first: Set<Int>, second: Set<Int>, ids: (RecyclerView) -> List<Int>) {
        main.findViewById<View>(chip).performClick()
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycle_listas)
        until { ids(list).isNotEmpty() }
        // Ids are compared as sets, so order within a page is not checked here.
        assertEquals(path, first, ids(list).toSet())
        // An empty second set means the list has a single page. It is not scrolled, and zero
        // page-2 requests are expected rather than one.
        if (second.isNotEmpty()) {
            list.scrollBy(0, 5000)
            until { ids(list).size == first.size + second.size }
            assertEquals(path, second, ids(list).drop(first.size).toSet())
        }
        assertEquals(path, if (second.isEmpty()) 0 else 1, requests(path, 2))
    }

    /**
     * Movie ids come from the mixed adapter's items, and show ids come from the item adapter's
     * viewTypes.
     */
    private fun movieIds(list: RecyclerView) = (list.adapter as MixedListAdapter).items.filterIsInstance<ListaItemFilme>().map { it.id }

    private fun showIds(list: RecyclerView) = (list.adapter as ItemListAdapter).viewTypes.filterIsInstance<ListaItemSerie>().map { it.id }

    @Test
    fun eachMovieChipOpensItsListByTypeWhichLoadsTheNextPageAtTheEndOfTheScroll() {
        val main = home()
        chipPages(main, R.id.chip_movie_popular, "movie/popular", setOf(102, 103, 101, 106), setOf(105, 108, 104, 107), ::movieIds)
        chipPages(main, R.id.chip_movie_top_rated, "movie/top_rated", setOf(106, 101, 108, 102), setOf(104, 107), ::movieIds)
        chipPages(main, R.id.chip_movie_now_playing, "movie/now_playing", setOf(101, 106, 108, 104), setOf(107), ::movieIds)
        // Upcoming movies have only one page, so no scroll and no second request.
        chipPages(main, R.id.chip_movie_upcoming, "movie/upcoming", setOf(103, 105), emptySet(), ::movieIds)
    }

    @Test
    fun eachTvChipOpensItsListByTypeWhichLoadsTheNextPageAtTheEndOfTheScroll() {
        val main = home()
        chipPages(main, R.id.chip_tvshow_popular, "tv/popular", setOf(202, 201, 204, 206), setOf(203, 205), ::showIds)
        chipPages(main, R.id.chip_tvshow_top_rated, "tv/top_rated", setOf(201, 204, 202, 206), setOf(205, 203), ::showIds)
        chipPages(main, R.id.chip_tvshow_on_the_air, "tv/on_the_air", setOf(202, 201, 204, 206), setOf(205), ::showIds)
        chipPages(main, R.id.chip_tvshow_airing_today, "tv/airing_today", setOf(202, 201, 205), emptySet(), ::showIds)
    }

    @Test
    fun aMovieListShowsItsTypeAsTitleAndEachPageByReleaseDate() {
        val screen = Robolectric.buildActivity(MoviesActivity::class.java, Intent().putExtra("check", "popular")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycle_listas)
        until { movieIds(list).isNotEmpty() }
        assertEquals(screen.getString(R.string.populares), screen.supportActionBar!!.title)
        // Compared as a list, so the order within the page, by release date, matters here, unlike
        // in the chip checks.
        assertEquals(listOf(106, 102, 101, 103), movieIds(list))
    }

    @Test
    fun aServerErrorShowsTheRetryAndRetryLoads() {
        // Takes a free port and stops the first server, so the first load fails; serve(port) later
        // brings a server up on that same port.
        val port = ServerSocket(0).use { it.localPort }
        server.stop()
        System.setProperty("tmdb.url", "http://127.0.0.1:$port/3/")
        val screen = Robolectric.buildActivity(TvShowsActivity::class.java, Intent().putExtra("check", "popular")).setup().get()
        var retry: View? = null
        // The snackbar's action view only exists once the error is shown, and it serves as the
        // retry button. The ops toast accompanies it.
        until { retry = screen.findViewById(com.google.android.material.R.id.snackbar_action); retry != null }
        assertEquals(screen.getString(R.string.ops), ShadowToast.getTextOfLatestToast())

        serve(port)
        retry!!.performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recycle_listas)
        until { showIds(list).isNotEmpty() }
        assertEquals(listOf(202, 201, 204, 206), showIds(list))
    }

    @Test
    fun aListThatFailsToLoadKeepsTheServersAnswerInItsErrorState() {
        // List id 999 makes the server answer with a 404. The screen's model keeps that exception,
        // with a message starting "HTTP 404", in its ErrorState.
        val intent = Intent(RuntimeEnvironment.getApplication(), ListGenericActivity::class.java).putExtra("lista_id", "999")
        val screen = Robolectric.buildActivity(ListGenericActivity::class.java, intent).setup().get()
        until { screen.model.listState.value is ViewState.ErrorState }
        assertTrue((screen.model.listState.value as ViewState.ErrorState).exception.message!!.startsWith("HTTP 404"))
    }

    /** Started as the drawer starts it: no "check", so the movies now playing. */
    @Test
    fun offlineTheMovieListSaysSoAndItsRetryLoads() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saves the active network so it can be restored later. Setting it to null makes the
        // screen show the no_internet text and send no movie requests.
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(MoviesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(R.string.no_internet), screen.findViewById<TextView>(R.id.txt_listas).text.toString())
        assertTrue(server.requests.none { "movie/" in it })

        shadowOf(manager).setActiveNetworkInfo(network)
        screen.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recycle_listas)
        until { movieIds(list).isNotEmpty() }
        assertEquals(View.GONE, screen.findViewById<TextView>(R.id.txt_listas).visibility)
        // Exactly one page-1 request for movies now playing after the retry, since the offline
        // start sent none.
        assertEquals(1, requests("movie/now_playing", 1))
    }

    @Test
    fun theDrawerOpensTheMoviesAndTheListsWhereATapShowsThatListWhichPagesAndOffersAnotherList() {
        val main = home()
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).menu
        drawer.performIdentifierAction(R.id.menu_drav_filmes, 0)
        assertEquals(MoviesActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        drawer.performIdentifierAction(R.id.menu_drav_listas, 0)
        // The drawer's lists entry starts the dashboard, and a tap on its first row starts the
        // list screen.
        val dash = Robolectric.buildActivity(DashListsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val lists = dash.findViewById<RecyclerView>(R.id.recycle_listas)
        ShadowLooper.idleMainLooper()
        lists.getChildAt(0).performClick()
        val intent = shadowOf(dash).nextStartedActivity
        // The bundle pairs each list's id and title by index: id0 with title0, and id1 with
        // title1.
        assertEquals(mapOf("id0" to "701", "title0" to "Weekend Picks", "id1" to "702", "title1" to "Sci-Fi Night"),
            intent.getSerializableExtra("bundle"))

        val screen = Robolectric.buildActivity(ListGenericActivity::class.java, intent).setup().get()
        val items = screen.findViewById<RecyclerView>(R.id.recycleView_favorite)
        val announced = announced(items.adapter!!)
        until { movieIds(items).isNotEmpty() }
        assertEquals("Weekend Picks", screen.supportActionBar!!.title)
        // The first page holds four ids. The scroll brings a fifth, 203, and exactly one page-2
        // request for list 701.
        assertEquals(setOf(101, 104, 201, 106), movieIds(items).toSet())
        items.scrollBy(0, 5000)
        until { movieIds(items).size == 5 }
        assertEquals(203, movieIds(items)[4])
        assertEquals(items.adapter!!.itemCount, announced())
        assertEquals(1, requests("list/701", 2))

        // The nova_lista menu item switches to a list identified by the new bar title. If that is
        // 701 again, its page-1 count becomes 2; if it is 702, that list gets its first page-1
        // request. Any other title maps to "null", a path no request matches.
        shadowOf(screen).clickMenuItem(R.id.nova_lista)
        val title = screen.supportActionBar!!.title
        val id = mapOf("Weekend Picks" to "701", "Sci-Fi Night" to "702")[title] ?: "null"
        until { requests("list/$id", 1) == if (id == "701") 2 else 1 }
        assertEquals(if (id == "701") 2 else 1, requests("list/$id", 1))
    }

    @Test
    fun theVersion4ListScreenShowsAListAndItsNextPage() {
        // This is the ListGenericActivity in lista.activity, started with id and title extras. It
        // shows five items, with view type 2 at position 4 before the scroll and 1 after it, while
        // the count stays at 5 and page 2 is fetched once.
        val intent = Intent(RuntimeEnvironment.getApplication(), lista.activity.ListGenericActivity::class.java)
            .putExtra("id", "701").putExtra("title", "Weekend Picks")
        val screen = Robolectric.buildActivity(lista.activity.ListGenericActivity::class.java, intent).setup().get()
        val items = screen.findViewById<RecyclerView>(R.id.recycleView_favorite)
        until { (items.adapter?.itemCount ?: 0) > 0 }
        assertEquals(5, items.adapter!!.itemCount)
        assertEquals(2, items.adapter!!.getItemViewType(4))
        items.scrollBy(0, 5000)
        until { items.adapter!!.getItemViewType(4) == 1 }
        assertEquals(5, items.adapter!!.itemCount)
        assertEquals(1, requests("4/list/701", 2))
    }
}
