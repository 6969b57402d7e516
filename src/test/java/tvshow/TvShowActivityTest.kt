package tvshow

import testutil.serveApi
import testutil.until
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.tvshow.PopularityAnimationListener
import app.tvshow.TvShowFragment
import br.com.zalranor.filme.R
import com.github.clans.fab.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import elenco.WorksActivity
import main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import poster.PosterGridActivity
import tmdbstub.TmdbStubServer
import tvshow.activity.TvShowActivity
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TvShowActivityTest {
    private val auth = FirebaseAuth.getInstance()
    private var server: TmdbStubServer? = null

    @Before
    fun start() {
        server = serveApi()
        auth.signInAnonymously()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() {
        server?.stop()
    }

    private fun open(id: Int = 201, name: String = "Harbor Lights"): TvShowActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TvShowActivity::class.java)
            .putExtra("id", id).putExtra("tvshow_nome", name).putExtra("color_top", 0)
        return Robolectric.buildActivity(TvShowActivity::class.java, intent).setup().get()
            .also { activity -> until { activity.findViewById<TextView>(R.id.tvshow_sinopse).text.isNotEmpty() } }
    }

    /** The user's data at [path], as stored. */
    private fun stored(path: String): DataSnapshot {
        var snapshot: DataSnapshot? = null
        FirebaseDatabase.getInstance().getReference("users/${auth.currentUser!!.uid}/$path")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(data: DataSnapshot) { snapshot = data }
                override fun onCancelled(error: DatabaseError) {}
            })
        ShadowLooper.idleMainLooper()
        // Throws if the single-value read did not complete during the idle.
        return snapshot!!
    }

    private fun seasons(activity: TvShowActivity) = activity.findViewById<RecyclerView>(R.id.temporadas_recycler).apply {
        measure(0, 0)
        // A layout pass makes the list create its season rows; each call repeats it.
        layout(0, 0, 1000, 1000)
    }

    private fun ratingBar(dialog: AlertDialog) =
        dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as RatingBar

    private fun label(activity: TvShowActivity, id: Int) = activity.findViewById<FloatingActionButton>(id).labelText

    private fun follow(activity: TvShowActivity) = activity.findViewById<Button>(R.id.seguir)

    @Test
    fun aHomeRowOpensTheShowWithItsDetailsAndSeasons() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<ViewPager>(R.id.viewPager_main).currentItem = 1
        val popular = home.findViewById<RecyclerView>(R.id.tvshow_popular_main)
        // The adapter is set only once the popular shows have loaded. Row 1 is Harbor Lights, as
        // the title check below shows.
        until { popular.adapter != null }
        popular.measure(0, 0)
        popular.layout(0, 0, 10000, 1000)
        popular.getChildAt(1).performClick()
        val activity = Robolectric.buildActivity(TvShowActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = seasons(activity)
        until { seasons(activity).childCount == 2 }

        assertEquals("Harbor Lights", activity.supportActionBar!!.title)
        assertEquals(listOf("Season 1", "Season 2"),
            (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.temporada_nome).text.toString() })
        assertEquals("A coastal town keeps secrets that its new sheriff cannot ignore.",
            activity.findViewById<TextView>(R.id.tvshow_sinopse).text.toString())
        assertEquals("Marina Caldas, Aiyana Brooks", activity.findViewById<TextView>(R.id.tvshow_elenco).text.toString())
        assertEquals("Jonah Pereira", activity.findViewById<TextView>(R.id.tvshow_equipe).text.toString())
        // Advancing two seconds lets the popularity animation reach its end value before the label
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("110.2 milhões", activity.findViewById<TextView>(R.id.popularity).text.toString())

        activity.findViewById<ImageView>(R.id.img_poster).performClick()
        val posters = shadowOf(activity).nextStartedActivity
        assertEquals(PosterGridActivity::class.java.name, posters.component!!.className)
        // The poster grid gets the show's two images as a serializable list.
        assertEquals(2, (posters.getSerializableExtra("poster") as List<*>).size)
        activity.findViewById<TextView>(R.id.tvshow_elenco).performClick()
        val cast = shadowOf(activity).nextStartedActivity
        assertEquals(WorksActivity::class.java.name, cast.component!!.className)
        // The cast screen gets the show id 201 and work 6.
        assertEquals(listOf(201, 6), listOf(cast.getIntExtra("id", 0), cast.getIntExtra("work", 0)))
    }

    @Test
    fun followingWritesTheShowAndUnfollowingRemovesItAfterTheDialog() {
        val activity = open()
        follow(activity).performClick()
        // Waits for numberOfSeasons, whose value 2 matches the two seasons listed.
        until { stored("seguindo/201/numberOfSeasons").exists() }
        assertEquals("Harbor Lights", stored("seguindo/201/nome").getValue())
        assertEquals(2L, stored("seguindo/201/numberOfSeasons").getValue())
        assertEquals(activity.getString(R.string.seguindo), follow(activity).text.toString())

        // A second tap on a followed show opens a confirm dialog, and only its positive button
        // removes the node.
        follow(activity).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { !stored("seguindo/201").exists() }
        assertFalse(stored("seguindo/201").exists())
        assertEquals(activity.getString(R.string.seguir), follow(activity).text.toString())
    }

    @Test
    fun watchlistFavouriteAndRatingToggleAndAreStored() {
        val activity = open()
        // Each entry holds the button id, the database list, and the labels shown after adding and
        // after removing. The destructured values are Any, hence the casts.
        for ((id, list, remove, add) in listOf(
            listOf(R.id.menu_item_watchlist, "watch", R.string.remover_watch, R.string.adicionar_watch),
            listOf(R.id.menu_item_favorite, "favorites", R.string.remover_favorite, R.string.adicionar_favorite),
        )) {
            activity.findViewById<FloatingActionButton>(id as Int).performClick()
            until { stored("$list/tvshow/201/poster").exists() }
            assertEquals("Harbor Lights", stored("$list/tvshow/201/title").getValue())
            assertEquals("/t201p1.jpg", stored("$list/tvshow/201/poster").getValue())
            assertEquals(activity.getString(remove as Int), label(activity, id))

            activity.findViewById<FloatingActionButton>(id).performClick()
            until { !stored("$list/tvshow/201").exists() }
            assertEquals(activity.getString(add as Int), label(activity, id))
        }

        activity.findViewById<FloatingActionButton>(R.id.menu_item_rated).performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        ratingBar(dialog).rating = 3.5f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the activity's rating to take the new value.
        until { activity.rating == 3.5f }
        // 3.5 is not a whole number, so it comes back as a Double.
        assertEquals(3.5, stored("rated/tvshow/201/nota").getValue())
        // The rating entry also stores the show's external ids, here its IMDb id.
        assertEquals("tt9200201", stored("rated/tvshow/201/externalIds/imdb_id").getValue())
        assertEquals(activity.getString(R.string.remover_rated), label(activity, R.id.menu_item_rated))

        activity.findViewById<FloatingActionButton>(R.id.menu_item_rated).performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(3.5f, ratingBar(dialog).rating)
        // The dialog opened with the stored 3.5, and its negative button removes the rating.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        until { activity.rating == 0f }
        assertFalse(stored("rated/tvshow/201").exists())
        assertEquals(activity.getString(R.string.adicionar_rated), label(activity, R.id.menu_item_rated))
    }

    @Test
    fun aTapOnASeasonsMarkMarksItWatchedUnderItsNumberAndASecondTapUnmarksIt() {
        val activity = open()
        until { seasons(activity).childCount == 2 }
        fun watched() = seasons(activity).getChildAt(1).findViewById<CheckBox>(R.id.temporada_visto).isChecked

        // Tapping season 2's mark stores visto as true and all four of its episodes as watched
        // under seasons/2, while season 1 stays unchecked.
        seasons(activity).getChildAt(1).findViewById<CheckBox>(R.id.temporada_visto).performClick()
        until { stored("seguindo/201/seasons/2/visto").exists() && watched() }
        assertTrue(watched())
        assertEquals(true, stored("seguindo/201/seasons/2/visto").getValue())
        assertEquals(List(4) { true }, stored("seguindo/201/seasons/2/userEps").children.map { it.child("assistido").getValue() })
        assertFalse(seasons(activity).getChildAt(0).findViewById<CheckBox>(R.id.temporada_visto).isChecked)

        seasons(activity).getChildAt(1).findViewById<CheckBox>(R.id.temporada_visto).performClick()
        // A second tap sets visto to false, and the season node stays.
        until { stored("seguindo/201/seasons/2/visto").getValue() == false }
        assertEquals(false, stored("seguindo/201/seasons/2/visto").getValue())
    }

    @Test
    fun aSeasonThatFailsToLoadAfterTheScreenIsLeftShowsNoError() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TvShowActivity::class.java).putExtra("id", 201)
        val controller = Robolectric.buildActivity(TvShowActivity::class.java, intent).setup()
        until { seasons(controller.get()).childCount == 2 }
        // With the server stopped, the season load the tap starts fails after the screen is
        // destroyed. The test expects no toast from the destroyed screen.
        server!!.stop()
        seasons(controller.get()).getChildAt(1).findViewById<CheckBox>(R.id.temporada_visto).performClick()
        controller.pause().stop().destroy()
        // Gives the failed request real time to finish before idling delivers its result.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signedOutTheFollowButtonAsksToSignIn() {
        auth.signOut()
        val activity = open()
        // Signed out, the follow button is disabled and asks the user to sign in.
        assertFalse(follow(activity).isEnabled)
        assertEquals(activity.getString(R.string.sem_login), follow(activity).text.toString())
    }

    @Test
    fun popularityBelowOneMillionShowsInThousands() {
        val activity = open()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TvShowFragment>().single()
        // An animator from 0 to 0.75 at fraction 1 yields 0.75, shown as 750 mil. The full load's
        // 110.2 shows as 110.2 milhões, so the value is in millions.
        PopularityAnimationListener(fragment).onAnimationUpdate(ValueAnimator.ofFloat(0f, 0.75f).apply { setCurrentFraction(1f) })
        assertEquals("750 mil", activity.findViewById<TextView>(R.id.popularity).text.toString())
    }

    @Test
    fun aShowThatCannotBeLoadedSaysSo() {
        // ServerSocket(0) takes a free port and closes it at once. The API url then points at a
        // port where nothing is expected to answer, so the show load fails.
        System.setProperty("tmdb.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/3/")
        val intent = Intent(RuntimeEnvironment.getApplication(), TvShowActivity::class.java).putExtra("id", 201)
        Robolectric.buildActivity(TvShowActivity::class.java, intent).setup()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ops), ShadowToast.getTextOfLatestToast())
    }
}
