/*
 * Drives multi-search in Robolectric against a stub API server: the live dialog opened from the
 * home toolbar, the results screen with its paging, empty and error states, and the row binders.
 * serve keeps the server in a field so stop can shut it and searches can read its recorded request
 * lines. rows lays out a list to read its texts, and started turns a click into the intent that
 * click started.
 */
package busca

import testutil.serveApi
import testutil.until
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.MovieViewBinder
import app.search.adapter.TvShowViewBinder
import domain.search.SearchResult
import br.com.zalranor.filme.R
import filme.activity.MovieDetailsActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pessoa.activity.PersonActivity
import tmdbstub.TmdbStubServer
import tvshow.activity.TvShowActivity
import java.io.File
import java.net.ServerSocket

/**
 * Native graphics mode lets shot draw the laid-out window into a real bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchMultiActivityTest {
    /**
     * Stays null until serve runs, so stop is null-safe, while searches, which uses !!, must only
     * be called after serve.
     */
    private var server: TmdbStubServer? = null

    @Before
    fun keys() {
        System.setProperty("tmdb.key", "test-key")
    }

    @After
    fun stop() {
        server?.stop()
    }

    private fun serve(port: Int = 0) = serveApi(port).also { server = it }

    /**
     * Keeps only request lines naming search/multi, so the counts below ignore any other request
     * the server recorded.
     */
    private fun searches() = server!!.requests.filter { "search/multi" in it }

    /** The rows the list shows: their first text, or "loading" for the loading row. */
    private fun rows(list: RecyclerView, nameId: Int): List<String> {
        // A RecyclerView creates child views only during layout; the 5000 px height lets every
        // bound row get a child, so childCount matches the rows shown. A child without a nameId
        // view, such as the loading row, reads as loading.
        list.measure(0, 0)
        list.layout(0, 0, 480, 5000)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(nameId)?.text?.toString() ?: "loading"
        }
    }

    private fun results(query: String): SearchMultiActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchMultiActivity::class.java).putExtra("query", query)
        return Robolectric.buildActivity(SearchMultiActivity::class.java, intent).setup().get()
    }

    private fun started(activity: Activity, view: View): Intent {
        view.performClick()
        // nextStartedActivity removes the intent it returns from the shadow's queue, so each call
        // sees only what this click started, or null if it started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun theToolbarSearchShowsLiveResultsAndOpensTheResultsScreen() {
        serve()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_search, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = dialog.findViewById<SearchView>(R.id.layout_search_multi_search)!!
        val live = dialog.findViewById<RecyclerView>(R.id.layout_search_multi_recycler)!!

        // One typed character must not reach the server: after 300 ms and an idle looper, no
        // search request has been recorded.
        field.setQuery("a", false)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), searches())

        field.setQuery("ar", false)
        // The live list has exactly the four results and no loading row, unlike the five items on
        // the results screen.
        until { live.adapter?.itemCount == 4 }
        assertEquals(listOf("The Starwell Chronicles", "Harbor Lights", "The Glass Harbor", "Marina Caldas"),
            rows(live, R.id.search_muitl_nome))
        val show = started(home, live.getChildAt(1))
        assertEquals(TvShowActivity::class.java.name, show.component!!.className)
        assertEquals(201, show.getIntExtra("id", 0))
        assertEquals("harbor-lights-2019", show.getStringExtra("reel_id"))

        // Text typed quickly cancels the search before it: only the last text is asked for.
        val asked = searches().size
        field.setQuery("ha", false)
        field.setQuery("har", false)
        until { searches().size > asked }
        // The extra 300 ms and idle give a late request for ha time to arrive before the check.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        // Each request is cut to its query value, so query=har&page=1 gives har; the list
        // therefore shows ha was not sent.
        assertEquals(listOf("har"), searches().drop(asked).map { it.substringAfter("query=").substringBefore('&') })

        // Submitting the text starts the results screen with that text in its query extra.
        field.setQuery("ar", true)
        val screen = shadowOf(home).nextStartedActivity
        assertEquals(SearchMultiActivity::class.java.name, screen.component!!.className)
        assertEquals("ar", screen.getStringExtra("query"))

        // Typing on the home screen starts a local search (the platform calls startSearch with the
        // typed text; Robolectric keeps the key mode in its shadow), which opens the same dialog.
        dialog.dismiss()
        assertEquals(Activity.DEFAULT_KEYS_SEARCH_LOCAL, shadowOf(home).defaultKeymode)
        home.startSearch("h", false, null, false)
        val typed = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<SearchView>(R.id.layout_search_multi_search)!!
        assertEquals("h", typed.query.toString())
    }

    @Test
    fun theResultsScreenShowsEachKindAndLoadsTheNextPageOnceOnScroll() {
        serve()
        val activity = results("ar")
        val list = activity.recyclerView
        // Five items: the four first-page results plus the trailing loading row.
        until { list.adapter!!.itemCount == 5 }
        assertEquals("ar", activity.supportActionBar!!.title)
        shot(activity.window.decorView, "results")
        assertEquals(listOf("The Starwell Chronicles", "Harbor Lights", "The Glass Harbor", "Marina Caldas", "loading"),
            rows(list, R.id.search_name))
        assertEquals("2023", list.getChildAt(2).findViewById<TextView>(R.id.search_data_lancamento).text.toString())
        // The fourth row is a person, and its known-for container holds three posters.
        assertEquals(3, (list.getChildAt(3).findViewById<ViewGroup>(R.id.container_know)).childCount)

        // Shrinking the list to 200 px lets scrollBy move it, so the loading row scrolls into view
        // and the second page is requested.
        list.layout(0, 0, 480, 200)
        list.scrollBy(0, 300)
        until { list.adapter!!.itemCount == 5 && searches().size == 2 }
        list.scrollBy(0, 300)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        // Each request is cut down to page=N: exactly pages 1 and 2, in order, even after the
        // second scroll and wait.
        assertEquals(listOf("page=1", "page=2"), searches().map { Regex("page=\\d+").find(it)!!.value })
        assertEquals("Clara Vidal", rows(list, R.id.search_name).last())
        // After two pages the list still has five items, the last being a result rather than the
        // loading row, and page reads 3.
        assertEquals(3, activity.page)
    }

    @Test
    fun aTapOnEachKindOfResultStartsItsScreenWithItsExtras() {
        serve()
        val activity = results("ar")
        val list = activity.recyclerView
        until { list.adapter!!.itemCount == 5 }
        // Called for its layout only, so the rows have child views to click.
        rows(list, R.id.search_name)

        // Rows by position: 1 is the show, 2 the movie and 3 the person; each tap's intent is read
        // before the next tap.
        val movie = started(activity, list.getChildAt(2))
        assertEquals(MovieDetailsActivity::class.java.name, movie.component!!.className)
        assertEquals(101, movie.getIntExtra("id", 0))
        assertEquals("The Glass Harbor", movie.getStringExtra("nome_filme"))
        assertTrue(movie.hasExtra("color_top"))

        val show = started(activity, list.getChildAt(1))
        assertEquals(TvShowActivity::class.java.name, show.component!!.className)
        assertEquals(201, show.getIntExtra("id", 0))
        assertEquals("Harbor Lights", show.getStringExtra("tvshow_nome"))
        assertEquals("harbor-lights-2019", show.getStringExtra("reel_id"))

        val person = started(activity, list.getChildAt(3))
        assertEquals(PersonActivity::class.java.name, person.component!!.className)
        assertEquals(301, person.getIntExtra("id", 0))
        assertEquals("Marina Caldas", person.getStringExtra("nome_person"))

        // The posters of what the person is known for open their movie or show.
        val knownFor = list.getChildAt(3).findViewById<ViewGroup>(R.id.container_know)
        // Known-for poster 0 opens the show with its id and reel_id, and poster 1 opens the movie
        // details screen.
        val knownShow = started(activity, knownFor.getChildAt(0).findViewById(R.id.img_poster_grid))
        assertEquals(201, knownShow.getIntExtra("id", 0))
        assertEquals("harbor-lights-2019", knownShow.getStringExtra("reel_id"))
        val knownMovie = started(activity, knownFor.getChildAt(1).findViewById(R.id.img_poster_grid))
        assertEquals(MovieDetailsActivity::class.java.name, knownMovie.component!!.className)
        assertEquals(101, knownMovie.getIntExtra("id", 0))
    }

    @Test
    fun aQueryWithNoMatchShowsTheEmptyState() {
        serve()
        val activity = results("zzz")
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.busca_sem_resultado), ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aFailedSearchOffersARetryThatSearchesAgain() {
        // Opening and closing a ServerSocket on port 0 yields a free port with nothing listening
        // on it, so the first search fails to connect.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("tmdb.url", "http://127.0.0.1:$port/3/")
        val activity = results("iron")
        var retry: View? = null
        // The condition assigns retry as it checks, so the snackbar action is kept as soon as it
        // appears.
        until { retry = activity.findViewById(com.google.android.material.R.id.snackbar_action); retry != null }
        assertEquals(activity.getString(R.string.ops),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        // The server now starts on that same port, so the retry reaches it without any change to
        // tmdb.url.
        serve(port)
        retry!!.performClick()
        val list = activity.recyclerView
        until { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Iron Meridian", "Iron Meridian: Fallout"), rows(list, R.id.search_name))
    }

    @Test
    fun aRowReusedForATitleWithADateShowsTheYearAgain() {
        serve()
        val parent = android.widget.FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        for (binder in listOf(MovieViewBinder(), TvShowViewBinder())) {
            val holder = binder.createViewHolder(parent)
            // The same holder is bound first with blank dates and then with 2019-05-03, whose year
            // 2019 must be shown and visible again.
            binder.bindViewHolder(holder, SearchResult(releaseDateValue = "", firstAirDateValue = ""))
            binder.bindViewHolder(holder, SearchResult(releaseDateValue = "2019-05-03", firstAirDateValue = "2019-05-03"))
            val year = holder.itemView.findViewById<TextView>(R.id.search_data_lancamento)
            assertEquals(View.VISIBLE to "2019", year.visibility to year.text.toString())
        }
    }

    private fun shot(view: View, name: String) {
        // Width and height are raised to at least 1 because createBitmap rejects zero sizes, which
        // a view that has not been laid out would report.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/search/$name.png").absoluteFile.also { it.parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
