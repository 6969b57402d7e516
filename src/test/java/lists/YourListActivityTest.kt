/*
 * Exercises YourListActivity against the signed-in user's lists in Firebase, for both movies and
 * shows. Each test first writes entries through FirebaseUserRefs. It then opens the screen, either
 * from MainActivity's drawer or with a plain intent, and reads the ids shown by the two
 * YourListAdapters inside the ConcatAdapter. Rows are removed by long-pressing them and answering
 * the confirmation dialog. The test then checks both the ids left on screen and whether the
 * database node still exists.
 */
package lists

import testutil.serveApi
import testutil.until
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.firebase.FirebaseUserRefs
import br.com.zalranor.filme.R
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import loading.firebase.TypeMediaFireBase
import main.MainActivity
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
import tmdbstub.TmdbStubServer

@RunWith(RobolectricTestRunner::class)
class YourListActivityTest {
    private lateinit var server: TmdbStubServer
    /**
     * The refs are lazy, so they are built the first time a test uses them, which is after start
     * has signed in anonymously.
     */
    private val movies by lazy { FirebaseUserRefs(TypeMediaFireBase.MOVIE) }
    private val shows by lazy { FirebaseUserRefs(TypeMediaFireBase.TVSHOW) }

    @Before
    fun start() {
        server = serveApi()
        // Every test reads and writes under the signed-in user, so sign-in must happen before any
        // ref is touched.
        FirebaseAuth.getInstance().signInAnonymously()
        // Idling the main looper runs the work queued by the sign-in before the test body starts.
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() = server.stop()

    /** Puts [id] in [list] as the movie and show screens do. */
    private fun mark(list: DatabaseReference, id: Int, title: String) =
        list.child("$id").setValue(hashMapOf("id" to id, "title" to title))

    /**
     * The single-value listener stores snapshot.exists(), and idling the main looper delivers that
     * callback before returning. If onCancelled fires instead, or nothing is delivered, found
     * stays null and the !! throws rather than returning a wrong answer.
     */
    private fun exists(ref: DatabaseReference): Boolean {
        var found: Boolean? = null
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { found = snapshot.exists() }
            override fun onCancelled(error: DatabaseError) {}
        })
        ShadowLooper.idleMainLooper()
        return found!!
    }

    /**
     * Measuring and laying out with fixed bounds of 1000 by 2000 makes the RecyclerView create its
     * child views; without this, getChildAt would return null.
     */
    private fun list(screen: YourListActivity) = screen.findViewById<RecyclerView>(R.id.recycleView_favorite).apply {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
    }

    /** The ids shown: the movies', then the shows'. */
    private fun ids(screen: YourListActivity) =
        (list(screen).adapter as ConcatAdapter).adapters.map { adapter -> (adapter as YourListAdapter).items.map { it.id } }

    /** Long-presses the entry at [position] and answers the dialog with [button]; the dialog's title and message. */
    private fun longPress(screen: YourListActivity, position: Int, button: Int): List<String> {
        // The position counts laid-out rows across both adapters, so the shows come after all the
        // movies.
        list(screen).getChildAt(position).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The title and message are read before the button is clicked, because the click dismisses
        // the dialog.
        val texts = listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
            .map { dialog.findViewById<TextView>(it)!!.text.toString() }
        dialog.getButton(button).performClick()
        // Idling lets the removal triggered by the button, and the list update that follows, run
        // before the caller checks.
        ShadowLooper.idleMainLooper()
        return texts
    }

    @Test
    fun theDrawerShowsTheMarkedMoviesAndShowsAndAConfirmedLongPressRemovesOne() {
        // The watch lists get two movies and one show. The favourite movie 102 is there to prove
        // that the default tab shows only the watch lists.
        mark(movies.watchRef, 101, "The Glass Harbor")
        mark(movies.watchRef, 103, "Iron Meridian: Fallout")
        mark(shows.watchRef, 201, "Harbor Lights")
        mark(movies.favoritesRef, 102, "Iron Meridian")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The screen is reached through the drawer item, and the intent that MainActivity started
        // is used to build it, so the launch path is covered too.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_drav_minhas_listas, 0)
        val screen = Robolectric.buildActivity(YourListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        until { ids(screen) == listOf(listOf(101, 103), listOf(201)) }
        assertEquals(listOf(listOf(101, 103), listOf(201)), ids(screen))
        assertEquals("Minhas listas", screen.supportActionBar!!.title)

        // Confirming on row 0 removes movie 101 only. The node for 103 must survive, as the last
        // assert checks.
        assertEquals(listOf("The Glass Harbor", "Tirar de quero assistir?"), longPress(screen, 0, DialogInterface.BUTTON_POSITIVE))
        until { ids(screen) == listOf(listOf(103), listOf(201)) }
        assertEquals(listOf(listOf(103), listOf(201)), ids(screen))
        assertFalse(exists(movies.watchRef.child("101")))
        assertTrue(exists(movies.watchRef.child("103")))
    }

    @Test
    fun theFavouritesAndRatedTabsShowTheirListsAndRemoveOnlyWhenConfirmed() {
        mark(movies.favoritesRef, 102, "Iron Meridian")
        mark(shows.favoritesRef, 202, "The Starwell Chronicles")
        shows.ratedRef.child("203").setValue(hashMapOf("id" to 203, "title" to "Kitchen Rebels", "nota" to 4.0))
        // This time the screen is started directly, with an intent that has no extras.
        val screen = Robolectric.buildActivity(YourListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), YourListActivity::class.java)).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        // Only favourites and rated entries are stored here, so the default tab must show two
        // empty lists.
        until { ids(screen) == listOf(emptyList<Int>(), emptyList()) }

        tabs.getTabAt(1)!!.select()
        until { ids(screen) == listOf(listOf(102), listOf(202)) }
        assertEquals(listOf(listOf(102), listOf(202)), ids(screen))
        // Position 1 is show 202, because movie 102 takes row 0.
        longPress(screen, 1, DialogInterface.BUTTON_POSITIVE)
        until { ids(screen) == listOf(listOf(102), emptyList()) }
        assertFalse(exists(shows.favoritesRef.child("202")))

        tabs.getTabAt(2)!!.select()
        until { ids(screen) == listOf(emptyList<Int>(), listOf(203)) }
        // The negative button must leave both the row and the rated node in place.
        assertEquals(listOf("Kitchen Rebels", "Tirar dos avaliados? A nota dada será apagada."),
            longPress(screen, 0, DialogInterface.BUTTON_NEGATIVE))
        assertEquals(listOf(emptyList<Int>(), listOf(203)), ids(screen))
        assertTrue(exists(shows.ratedRef.child("203")))
        longPress(screen, 0, DialogInterface.BUTTON_POSITIVE)
        until { ids(screen) == listOf(emptyList<Int>(), emptyList()) }
        assertFalse(exists(shows.ratedRef.child("203")))
        // Removing entries from the shows' lists must not touch the movies' favourites.
        assertTrue(exists(movies.favoritesRef.child("102")))
    }
}
