/*
 * Checks the where-to-watch rows, both on the show and movie screens and in a StreamAdapter built
 * directly. rows waits for an adapter, lays the list out once and keys each row by the source name
 * it displays. opened clicks a row and returns the data of the VIEW intent it started. The tests
 * cover links that come from the server, the fallback each source uses when it has no link, and
 * launching an installed app instead of the web link.
 */
package links

import testutil.serveApi
import testutil.until
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stream.links.StreamAdapter
import br.com.zalranor.filme.R
import com.zalranor.stream.TypeEnumStream
import domain.reelgood.movie.Availability
import domain.reelgood.movie.Links
import domain.reelgood.movie.Reference
import domain.reelgood.movie.References
import domain.reelgood.movie.SourceData
import filme.activity.MovieDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tmdbstub.TmdbStubServer
import tvshow.activity.TvShowActivity

/** The where-to-watch rows of the show and movie screens, from ReelGood: a tap opens the source as its code builds the link. */
@RunWith(RobolectricTestRunner::class)
class WhereToWatchTest {
    private lateinit var server: TmdbStubServer

    @Before
    fun start() {
        server = serveApi()
    }

    @After
    fun stop() = server.stop()

    /** The rows of [list] once it has an adapter, by source name. */
    private fun rows(list: RecyclerView): Map<String, View> {
        until { list.adapter != null }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.source_name).text.toString() }
    }

    /**
     * Fails unless the click started an ACTION_VIEW intent, and a null row fails at the !!. It
     * returns the intent's data as a string.
     */
    private fun opened(activity: Activity, row: View?): String {
        row!!.performClick()
        return shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString!! }
    }

    @Test
    fun theShowAndMovieScreensOpenEachSourceAsItsCodeBuildsTheLink() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TvShowActivity::class.java).putExtra("id", 201)
            .putExtra("tvshow_nome", "Harbor Lights").putExtra("reel_id", "harbor-lights-2019")
        val show = Robolectric.buildActivity(TvShowActivity::class.java, intent).setup().get()
        val showRows = rows(show.findViewById(R.id.tvshow_stream))
        // The show offers exactly one source, while movie 102 below offers two.
        assertEquals(setOf("netflix"), showRows.keys)
        assertEquals("https://www.netflix.com/title/80002017", opened(show, showRows["netflix"]))

        // The movie screen builds the slug ("iron-meridian-2022") when its caller sends none.
        val movie = Robolectric.buildActivity(MovieDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity::class.java).putExtra("id", 102)).setup().get()
        val movieRows = rows(movie.findViewById(R.id.filme_stream))
        assertEquals(setOf("amazon_prime", "hbo"), movieRows.keys)
        assertEquals("https://www.amazon.com/gp/product/80001032?tag=AFFILIATE_TAG", opened(movie, movieRows["amazon_prime"]))
        assertEquals("https://play.hbomax.com/80001023", opened(movie, movieRows["hbo"]))

        // This movie gets its reel_id from the intent. Some rows are keyed by a display name
        // rather than the source id, as "Hulu" shows.
        val starz = Robolectric.buildActivity(MovieDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity::class.java).putExtra("id", 104)
                .putExtra("reel_id", "paper-moons-2021")).setup().get()
        val starzRows = rows(starz.findViewById(R.id.filme_stream))
        assertEquals("https://www.starz.com/movies/80001045", opened(starz, starzRows["starz"]))
        assertEquals("http://www.hulu.com/watch/80001049", opened(starz, starzRows["Hulu"]))
    }

    /**
     * Builds a list over the given sources as a TV entry titled "Harbor Lights", the title the
     * search fallbacks put into their URLs.
     */
    private fun list(activity: Activity, vararg sources: Availability) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = StreamAdapter(sources.toList(), TypeEnumStream.TV, "Harbor Lights")
    }

    @Test
    fun withoutLinksEachSourceFallsBackAsItsCodeSays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // These references carry only android ids, and the starz row builds its URL from the
        // android movieId m7.
        val references = SourceData(references = References(android = Reference(movieId = "m7", showId = "s7")))
        val rows = rows(list(activity, Availability("netflix"), Availability("starz", references), Availability("amazon_prime"),
            Availability("vudu"), Availability("adult_swim", SourceData(links = Links("x"))), Availability("fubo_tv"),
            Availability("google_plus")))
        // With no links, a source falls back in one of several ways. It may search its own site by
        // the title, with the space encoded as %20, or search the web for the title plus the
        // source id, or open a fixed home page. A Links("x") value on adult_swim still leads to
        // its home page.
        assertEquals("https://www.netflix.com/search?q=Harbor%20Lights", opened(activity, rows["netflix"]))
        assertEquals("https://www.starz.com/movies/m7", opened(activity, rows["starz"]))
        assertEquals("https://www.amazon.com/", opened(activity, rows["amazon_prime"]))
        assertEquals("https://www.google.com/search?q=Harbor%20Lights%20vudu", opened(activity, rows["vudu"]))
        assertEquals("http://www.adultswim.com/", opened(activity, rows["Adult Swim"]))
        assertEquals("https://link.fubo.tv/", opened(activity, rows["fuboTV"]))
        assertEquals("https://play.google.com/store/search?q=Harbor%20Lights&c=movies", opened(activity, rows["Google Play"]))

        // A web showId on a source in a TV list builds a title URL from that id.
        val netflixTv = Availability("netflix", SourceData(references = References(web = Reference(showId = "s9"))))
        assertEquals("https://www.netflix.com/title/s9", opened(activity, rows(list(activity, netflixTv))["netflix"]))
    }

    @Test
    fun aSourcesAppOpensWhenItIsInstalled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Registering a launcher activity for the source's package in the shadow package manager
        // makes the click start that component instead of the web link.
        val app = ComponentName("com.netflix.mediaclient", "com.netflix.mediaclient.Main")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(app)
            addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val web = Availability("netflix", SourceData(links = Links("https://www.netflix.com/title/1")))
        rows(list(activity, web))["netflix"]!!.performClick()
        assertEquals(app, shadowOf(activity).nextStartedActivity.component)
    }
}
