package temporada

import testutil.serveApi
import testutil.until
import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import domain.UserEp
import domain.UserSeasons
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import tmdbstub.TmdbStubServer
import tvshow.activity.TvShowActivity

@RunWith(RobolectricTestRunner::class)
class SeasonActivityTest {
    private val auth = FirebaseAuth.getInstance()
    private lateinit var server: TmdbStubServer

    @Before
    fun start() {
        server = serveApi()
        auth.signInAnonymously()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() = server.stop()

    private fun user(path: String) = FirebaseDatabase.getInstance().getReference("users/${auth.currentUser!!.uid}/seguindo/201/$path")

    /**
     * The read completes during the idle. value stays null if the path is absent, if the listener
     * has not fired, or on cancel.
     */
    private fun stored(path: String): Any? {
        var value: Any? = null
        user(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(data: DataSnapshot) { value = data.getValue() }
            override fun onCancelled(error: DatabaseError) {}
        })
        ShadowLooper.idleMainLooper()
        return value
    }

    /** The season as its caller, the show screen's seasons tab, opens it. */
    private fun open(season: Int): SeasonActivity {
        // The extras mirror what the show screen passes: id, show name, color_top and the season
        // number under temporada.
        val intent = Intent(RuntimeEnvironment.getApplication(), SeasonActivity::class.java).putExtra("id", 201)
            .putExtra("tvshow_nome", "Harbor Lights").putExtra("color_top", 0).putExtra("temporada", season)
        return Robolectric.buildActivity(SeasonActivity::class.java, intent).setup().get()
    }

    private fun list(activity: SeasonActivity) = activity.findViewById<RecyclerView>(R.id.recycleView_temporada).apply {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
    }

    /**
     * Lays the list out again for each row, then gives each episode mark's checked state in row
     * order.
     */
    private fun marks(activity: SeasonActivity) =
        (0 until list(activity).childCount).map { list(activity).getChildAt(it).findViewById<CheckBox>(R.id.episodio_item_visto).isChecked }

    private fun mark(activity: SeasonActivity, position: Int) =
        list(activity).getChildAt(position).findViewById<CheckBox>(R.id.episodio_item_visto).performClick()

    /**
     * Fails with a cast error when no dialog has been shown or the latest one is not an
     * AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aSeasonTapOnTheShowOpensItsEpisodesWithTheUsersMarks() {
        // Season 2 is stored before the screen opens, with episode 1 watched and episode 2 not.
        user("seasons/2").setValue(UserSeasons(2012, false, listOf(UserEp(id = 20121, isAssistido = true), UserEp(id = 20122))))
        val show = Robolectric.buildActivity(TvShowActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TvShowActivity::class.java)
            .putExtra("id", 201).putExtra("tvshow_nome", "Harbor Lights")).setup().get()
        val seasons = show.findViewById<RecyclerView>(R.id.temporadas_recycler)
        // Measure and layout sit inside the check because the seasons list fills asynchronously.
        until { seasons.measure(0, 0); seasons.layout(0, 0, 1000, 1000); seasons.childCount == 2 }
        // Row 1 is season 2.
        seasons.getChildAt(1).performClick()
        val intent = shadowOf(show).nextStartedActivity
        assertEquals(SeasonActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(SeasonActivity::class.java, intent).setup().get()
        until { list(activity).childCount == 4 }
        assertEquals("Season 2", activity.supportActionBar!!.title)
        assertEquals(listOf("1. Return", "2. Undertow", "3. Fog Line", "4. Harbor Lights"),
            (0 until 4).map { list(activity).getChildAt(it).findViewById<TextView>(R.id.episodio_item_nome).text.toString() })
        // Only the stored watched mark shows checked; episodes 3 and 4 have no stored entry and
        // show unchecked.
        assertEquals(listOf(true, false, false, false), marks(activity))
        assertFalse(activity.findViewById<CheckBox>(R.id.temporada_assistida).isChecked)
    }

    @Test
    fun markingAnEpisodeAndTheWholeSeasonStoresThemAndUnmarkingAsksFirst() {
        val activity = open(1)
        until { list(activity).childCount == 3 }

        // Marking row 1 stores userEps/1/assistido as true. The season flag visto stays false
        // while rows 0 and 2 are unmarked.
        mark(activity, 1)
        until { marks(activity) == listOf(false, true, false) }
        assertEquals(listOf(false, true, false), marks(activity))
        assertEquals(true, stored("seasons/1/userEps/1/assistido"))
        assertEquals(false, stored("seasons/1/visto"))

        // The season box marks all three episodes and sets visto to true.
        activity.findViewById<CheckBox>(R.id.temporada_assistida).performClick()
        until { marks(activity) == listOf(true, true, true) }
        assertEquals(true, stored("seasons/1/visto"))
        assertTrue(activity.findViewById<CheckBox>(R.id.temporada_assistida).isChecked)

        // Unmarking asks first. The positive button confirms, and clearing any one episode also
        // clears visto and the season box.
        mark(activity, 0)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { marks(activity) == listOf(false, true, true) }
        assertEquals(listOf(false, true, true), marks(activity))
        assertEquals(false, stored("seasons/1/visto"))
        assertFalse(activity.findViewById<CheckBox>(R.id.temporada_assistida).isChecked)
    }

    @Test
    fun ratingAnEpisodeStoresAndSendsItAndRemovingClearsIt() {
        val activity = open(1)
        until { list(activity).childCount == 3 }
        mark(activity, 0)
        // Episode 1 is marked first, so the later check shows that rating episode 3 leaves the
        // other marks alone.
        until { stored("seasons/1/userEps/0/assistido") == true }
        // A tap on row 2 shows that episode's details, its name and rating bar, in the same
        // screen.
        list(activity).getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("3. The Keeper", activity.findViewById<TextView>(R.id.episodio_nome).text.toString())
        val shown = activity.findViewById<RatingBar>(R.id.episodio_nota)

        activity.findViewById<Button>(R.id.episodio_avaliar).performClick()
        var dialog = latestDialog()
        (dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as RatingBar).rating = 4f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { server.requests.any { it.startsWith("POST /3/tv/201/season/1/episode/3/rating") } }
        assertFalse(dialog.isShowing)
        // A whole-number rating comes back from the database as a Long, hence 4L. Rating also
        // marked episode 3 as watched, as the next line shows.
        assertEquals(4L, stored("seasons/1/userEps/2/nota"))
        assertEquals(listOf(true, false, true), (0..2).map { stored("seasons/1/userEps/$it/assistido") })
        assertEquals(4f, shown.rating)
        // single also asserts there is exactly one POST so far. The guest session id is the query
        // value after guest_session_id=.
        val session = server.requests.single { it.startsWith("POST") }.substringAfter("guest_session_id=")
        assertEquals(4.0, server.rating(session, "tv/201/season/1/episode/3"))

        activity.findViewById<Button>(R.id.episodio_avaliar).performClick()
        dialog = latestDialog()
        assertEquals(4f, (dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as RatingBar).rating)
        // The negative button removes the rating: nota becomes 0, the episode and the season are
        // unmarked, and no further POST is sent.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        until { stored("seasons/1/userEps/2/nota") == 0L }
        assertEquals(false, stored("seasons/1/userEps/2/assistido"))
        assertEquals(false, stored("seasons/1/visto"))
        assertEquals(0f, shown.rating)
        assertEquals(1, server.requests.count { it.startsWith("POST") })
    }

    @Test
    fun withoutAUserSavingARatingKeepsTheDialogOpenAndStoresNothing() {
        // Signed out before opening, so the screen has no user to store for.
        auth.signOut()
        val activity = open(1)
        until { list(activity).childCount == 3 }
        list(activity).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<Button>(R.id.episodio_avaliar).performClick()
        val dialog = latestDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
        assertFalse(server.requests.any { it.startsWith("POST") })
    }

    @Test
    fun aSeasonTheServerDoesNotHaveSaysSo() {
        val activity = open(9)
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.ops), ShadowToast.getTextOfLatestToast())
        assertEquals(0, list(activity).childCount)
    }
}
