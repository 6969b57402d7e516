/*
 * Follows the links of the show and movie detail screens with Robolectric, against a test server
 * started for each test. The helpers show and movie build a screen and wait for its synopsis,
 * since the data arrives asynchronously. started then builds whichever activity the last click
 * launched, so a test can walk a chain such as show, cast list, person. rows forces measure and
 * layout so that RecyclerView children exist to be clicked. The tests check intent extras, item
 * ids across paging, site URLs, trailer keys, and how a failed trailer thumbnail is reported.
 */
package links

import testutil.announced
import testutil.serveApi
import testutil.until
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.trailers.TrailerAdapter
import br.com.zalranor.filme.R
import com.google.android.youtube.player.YouTubePlayerView
import domain.ResultsVideosItem
import domain.ViewType
import domain.movie.ListaItemFilme
import elenco.WorksActivity
import filme.activity.MovieDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pessoa.activity.PersonActivity
import production.activity.ProductionActivity
import production.adapter.ProductionAdapter
import similares.SimilaresActivity
import site.Site
import tmdbstub.TmdbStubServer
import trailer.TrailerActivity
import tvshow.activity.TvShowActivity
import utils.enums.EnumTypeMedia

/** The links of the show and movie screens: each starts its screen, which shows the stand-in server's data. */
@RunWith(RobolectricTestRunner::class)
class DetailLinksTest {
    private lateinit var server: TmdbStubServer

    @Before
    fun start() {
        server = serveApi()
    }

    @After
    fun stop() = server.stop()

    /**
     * Defaults to show 201 and its reel slug. A non-empty synopsis marks the detail response as
     * applied before any link is clicked.
     */
    private fun show(id: Int = 201, reelId: String = "harbor-lights-2019"): TvShowActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TvShowActivity::class.java)
            .putExtra("id", id).putExtra("tvshow_nome", "Harbor Lights").putExtra("reel_id", reelId)
        return Robolectric.buildActivity(TvShowActivity::class.java, intent).setup().get()
            .also { activity -> until { activity.findViewById<TextView>(R.id.tvshow_sinopse).text.isNotEmpty() } }
    }

    private fun movie(id: Int): MovieDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity::class.java).putExtra("id", id)
        return Robolectric.buildActivity(MovieDetailsActivity::class.java, intent).setup().get()
            .also { activity -> until { activity.findViewById<TextView>(R.id.filme_sinopse).text.isNotEmpty() } }
    }

    /** The screen that [from] started last. */
    @Suppress("UNCHECKED_CAST")
    private fun <A : Activity> started(from: Activity): A {
        // nextStartedActivity removes the intent it returns, so a second call reads a later start
        // or null. The class is taken from the intent's component, so A must match it or the cast
        // fails where the result is used.
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()
    }

    /** The rows of [list], once it shows at least [count]. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        // Measures unbounded and then lays out at 1000x3000 on every pass of the wait, so new
        // adapter data keeps turning into child views until at least count exist.
        until { list.measure(0, 0); list.layout(0, 0, 1000, 3000); list.childCount >= count }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Returns null when the click started nothing, which the test without site data relies on.
     */
    private fun click(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aCompanyLogoOpensTheCompanysTitlesPageByPage() {
        val show = show()
        (show.findViewById<ViewGroup>(R.id.tvshow_produtoras).getChildAt(0)).performClick()
        // peek leaves the intent queued, so started can consume it a few lines later.
        val intent = shadowOf(show).peekNextStartedActivity()
        assertEquals(ProductionActivity::class.java.name, intent.component!!.className)
        assertEquals(401, intent.getIntExtra("id", 0))
        assertEquals("/c401.png", intent.getStringExtra("endereco"))
        val company = started<ProductionActivity>(show)
        val list = company.findViewById<RecyclerView>(R.id.rc_production)
        // Holds the adapter's own list, so ids() re-reads it and the waits see items appended
        // later.
        val items = (list.adapter as ProductionAdapter).items
        val announced = announced(list.adapter!!)
        fun ids() = items.filterIsInstance<ListaItemFilme>().map { it.id }
        until { ids().isNotEmpty() }
        assertEquals(listOf(101, 105, 106, 108), ids())
        // The last item has view type 2 after the first page of four ids, and type 1 once the
        // second page brings the count to six.
        assertEquals(2, items.last().viewType)
        list.scrollBy(0, 5000)
        until { ids().size == 6 }
        assertEquals(listOf(101, 105, 106, 108, 104, 107), ids())
        assertEquals(1, items.last().viewType)
        // The count from announced must equal the item count after both pages.
        assertEquals(items.size, announced())
        // The first row opens the details of the first id, 101.
        rows(list, 1)[0].performClick()
        assertEquals(101, shadowOf(company).nextStartedActivity.getIntExtra("id", 0))
    }

    @Test
    fun theCastListOpensEachPerson() {
        val show = show()
        // Clicks the cast link on the show, then builds the works screen that the click started.
        val works = started<WorksActivity>(show.also { it.findViewById<View>(R.id.tvshow_elenco).performClick() })
        val rows = rows(works.findViewById(R.id.recycler_links), 2)
        // The rows keep the server's cast order, and the first row's papel_works holds its
        // character name.
        assertEquals(listOf("Marina Caldas", "Aiyana Brooks"), rows.map { it.findViewById<TextView>(R.id.nome_works).text.toString() })
        assertEquals("Sheriff Lena Cole", rows[0].findViewById<TextView>(R.id.papel_works).text.toString())
        // The second row starts PersonActivity with person id 303.
        rows[1].performClick()
        val person = shadowOf(works).nextStartedActivity
        assertEquals(PersonActivity::class.java.name, person.component!!.className)
        assertEquals(303, person.getIntExtra("id", 0))
    }

    @Test
    fun workSevenListsTheCrewWithTheirJobs() {
        // With work 7 and the movie media type, the works screen lists crew, so papel_works shows
        // jobs. The bar title comes from the name extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), WorksActivity::class.java).putExtra("id", 108)
            .putExtra("name", "Summer at Vila Nova").putExtra("mediatype", EnumTypeMedia.MOVIE).putExtra("work", 7)
        val works = Robolectric.buildActivity(WorksActivity::class.java, intent).setup().get()
        val rows = rows(works.findViewById(R.id.recycler_links), 2)
        assertEquals(listOf("Director", "Screenplay"), rows.map { it.findViewById<TextView>(R.id.papel_works).text.toString() })
        assertEquals("Summer at Vila Nova", works.supportActionBar!!.title)
    }

    @Test
    fun similarTitlesOpenFromTheShowAndTheMovie() {
        val show = show()
        val shows = started<SimilaresActivity>(show.also { it.findViewById<View>(R.id.tvshow_similares).performClick() })
        // The similar-titles screen takes its bar title from the show name.
        assertEquals("Harbor Lights", shows.supportActionBar!!.title)
        val showRows = rows(shows.findViewById(R.id.recycler_links), 1)
        showRows[0].performClick()
        assertEquals(TvShowActivity::class.java.name, shadowOf(shows).nextStartedActivity.component!!.className)

        val movie = movie(101)
        // The movie screen passes its similar titles serialized under similares_filme, so the test
        // knows how many rows to wait for. The first row must open the first of those titles.
        val similar = click(movie, R.id.filme_similares)!!
        assertEquals("movie", similar.getStringExtra("mediatype"))
        @Suppress("UNCHECKED_CAST")
        val titles = similar.getSerializableExtra("similares_filme") as List<ViewType>
        val movies = Robolectric.buildActivity(SimilaresActivity::class.java, similar).setup().get()
        rows(movies.findViewById(R.id.recycler_links), titles.size)[0].performClick()
        val opened = shadowOf(movies).nextStartedActivity
        assertEquals(MovieDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals((titles[0] as ListaItemFilme).id, opened.getIntExtra("id", 0))
    }

    @Test
    fun theShowsPagesOnOtherSitesOpenInTheSiteScreen() {
        val show = show()
        val pages = mapOf(
            R.id.site_imdb to "https://www.imdb.com/title/tt9200201",
            R.id.site_tmdb to "https://www.themoviedb.org/tv/201",
            R.id.site_metacritic to "http://www.metacritic.com/tv/harbor-lights",
            R.id.site_rotten to "https://www.rottentomatoes.com/tv/harbor_lights",
        )
        // The site links get their click listeners only after the data arrives, so the loop waits
        // for the first one. Each click then starts the Site screen, and its WebView must load the
        // expected URL.
        until { show.findViewById<View>(R.id.site_imdb).hasOnClickListeners() }
        for ((id, url) in pages) {
            show.findViewById<View>(id).performClick()
            val site = started<Site>(show)
            assertEquals(url, shadowOf(site.findViewById<WebView>(R.id.web_site)).lastLoadedUrl)
        }
    }

    @Test
    fun withoutTheShowsOmdbDataOnlyItsTmdbPageOpens() {
        // Points the omdb URL at a path the server does not serve. The three external-site links
        // then start nothing, while the TMDB link still starts with its URL in the "site" extra.
        System.setProperty("omdb.url", server.baseUrl + "missing/")
        val show = show()
        for (id in listOf(R.id.site_imdb, R.id.site_metacritic, R.id.site_rotten)) assertNull(click(show, id))
        assertEquals("https://www.themoviedb.org/tv/201", click(show, R.id.site_tmdb)!!.getStringExtra("site"))
    }

    @Test
    fun aTrailerRowOpensThePlayerWithItsVideo() {
        val show = show()
        val row = rows(show.findViewById(R.id.tvshow_trailers), 1)[0]
        // The first trailer row's content description comes from the show's videos. The player
        // screen must show that video's key and repeat the show's synopsis.
        assertEquals("Harbor Lights - Season 1 Trailer", row.contentDescription)
        row.performClick()
        val trailer = started<TrailerActivity>(show)
        assertEquals("tmdbShow201", trailer.findViewById<YouTubePlayerView>(R.id.youtube_view).text.toString())
        assertEquals(show.findViewById<TextView>(R.id.tvshow_sinopse).text.toString(),
            trailer.findViewById<TextView>(R.id.trailer_sinopse).text.toString())

        val movie = movie(101)
        // On movie 101, the second trailer row starts the player with its key in the youtube_key
        // extra.
        rows(movie.findViewById(R.id.filme_trailers), 2)[1].performClick()
        assertEquals("tmdbTeas101", shadowOf(movie).nextStartedActivity.getStringExtra("youtube_key"))
    }

    @Test
    fun aThumbnailThatFailsIsReportedAsNotLoadedAndShowsNoPlayIcon() {
        val reports = mutableListOf<Boolean>()
        // Builds the adapter directly, with no screen, and collects each load report through its
        // callback. It holds one video, with key k1.
        val adapter = TrailerAdapter("synopsis") { reports += it }.apply { addVideos(listOf(ResultsVideosItem("Trailer", "k1"))) }
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            this.adapter = adapter
        }
        val row = rows(list, 1)[0]
        // Waits for the first report. The thumbnail here must report false exactly once and leave
        // the play icon GONE.
        until { reports.isNotEmpty() }
        assertEquals(listOf(false), reports)
        assertEquals(View.GONE, row.findViewById<View>(R.id.play_treiler_img).visibility)
    }
}
