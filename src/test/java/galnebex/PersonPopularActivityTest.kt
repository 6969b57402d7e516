/*
 * Drives the popular-people screen with Robolectric against a TMDB-style test server, started
 * before each test and stopped after it. One test opens the screen from the main drawer, waits for
 * the first page and scrolls to the end twice. After each scroll it reads the server's request log
 * to check that each page is asked for once and that no page past the last one is asked for. The
 * other test points the API URL at a closed port and expects the error toast.
 */
package galnebex

import testutil.announced
import testutil.serveApi
import testutil.until
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.PersonAdapter
import br.com.zalranor.filme.R
import com.google.android.material.navigation.NavigationView
import domain.PersonItem
import galnebex.activity.PersonPopularActivity
import main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tmdbstub.TmdbStubServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class PersonPopularActivityTest {
    private lateinit var server: TmdbStubServer

    @Before
    fun start() {
        server = serveApi()
    }

    @After
    fun stop() = server.stop()

    /**
     * Gives the list an exact 1000x300 size and lays it out first, so the RecyclerView has
     * laid-out rows that scrollBy can move past to reach the end.
     */
    private fun scrollToEnd(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 300)
        list.scrollBy(0, 5000)
    }

    /**
     * Keeps only popular-people requests in the order they arrived and maps each to the text after
     * "page=". For example, a request for page 2 yields "2", so the list shows both the order and
     * the count of page fetches.
     */
    private fun pagesAsked() = server.requests.filter { it.startsWith("GET /3/person/popular") }
        .map { it.substringAfter("page=") }

    @Test
    fun theDrawerOpensPopularPeoplePagedOncePerScrollEndUpToTheLastPage() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Taps the people entry of the drawer, then builds the screen from the intent that tap
        // started.
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_drav_person, 0)
        val activity = Robolectric.buildActivity(PersonPopularActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        assertEquals("Pessoas populares", activity.supportActionBar!!.title)
        val list = activity.findViewById<RecyclerView>(R.id.recycleView_person_popular)
        val adapter = list.adapter as PersonAdapter
        val announced = announced(adapter)
        // Five items are four people plus the trailing loading row that the next assertion checks.
        until { adapter.itemCount == 5 }
        assertEquals(adapter.loadingType, adapter.items.last())
        assertEquals("Aiyana Brooks", list.getChildAt(0).findViewById<TextView>(R.id.name_person).text.toString())
        assertEquals(listOf("1"), pagesAsked())

        scrollToEnd(list)
        until { adapter.itemCount == 6 }
        assertEquals(listOf("Aiyana Brooks", "Marina Caldas", "Theo Lindqvist", "Rafael Okonjo", "Jonah Pereira", "Clara Vidal"),
            adapter.items.map { (it as PersonItem).name })
        assertEquals(listOf("1", "2"), pagesAsked())
        assertEquals(6, announced())
        // Six people and no loading row after the second page, with the counter already at 3, mean
        // that page 2 ended the list.
        assertEquals(3, activity.page)

        scrollToEnd(list)
        // Lets the main looper run ten times, 50 ms apart, so any background load has time to post
        // back. The log must still hold only pages 1 and 2.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(listOf("1", "2"), pagesAsked())
    }

    @Test
    fun aServerErrorSaysOps() {
        // Port 0 makes the socket take a free local port, and closing it leaves nothing listening
        // there, so every request fails.
        System.setProperty("tmdb.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/3/")
        Robolectric.buildActivity(PersonPopularActivity::class.java).setup()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Ops! Algo deu errado.", ShadowToast.getTextOfLatestToast())
    }
}
