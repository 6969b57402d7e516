package seguindo

import testutil.serveApi
import testutil.until
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import domain.UserEp
import domain.UserSeasons
import domain.UserTvshow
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
import tmdbstub.TmdbStubServer
import tvshow.activity.TvShowActivity

@RunWith(RobolectricTestRunner::class)
class FallowingActivityTest {
    private val auth = FirebaseAuth.getInstance()
    private lateinit var server: TmdbStubServer

    @Before
    fun start() {
        server = serveApi()
        // Sign-in completes asynchronously. Idling the main looper lets it finish, since followed
        // reads currentUser with !! and throws when no user is set.
        auth.signInAnonymously()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() = server.stop()

    private fun followed(id: Int) = FirebaseDatabase.getInstance().getReference("users/${auth.currentUser!!.uid}/seguindo/$id")

    /** Follows show [id] as the show screen does, with the user's marks [eps] of season 1 as the season screen keeps them. */
    private fun follow(id: Int, name: String, vararg eps: UserEp) {
        followed(id).setValue(UserTvshow(id, name))
        // The season node id is id * 10 + 1, so 204 gives 2041. Its visto flag is true only when
        // every given mark is watched.
        if (eps.isNotEmpty()) followed(id).child("seasons/1").setValue(UserSeasons(id * 10 + 1, eps.all { it.isAssistido }, eps.toList()))
        ShadowLooper.idleMainLooper()
    }

    /**
     * The episode id is show * 100 + 10 + number, so ep(204, 2, false) gives 20412, the id the
     * model check below expects.
     */
    private fun ep(show: Int, number: Int, watched: Boolean) = UserEp(show * 100 + 10 + number, 1, number, watched)

    /** The screen as the drawer of the home screen opens it. */
    private fun openFromDrawer(): FallowingActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.menu_drav_seguindo, 0)
        // Builds the screen from the intent the drawer action started, so a drawer item that
        // starts nothing fails here.
        return Robolectric.buildActivity(FallowingActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * first throws if no attached fragment of that type exists, and requireView throws if its view
     * was not created.
     */
    private fun tab(activity: FallowingActivity, type: Class<out Fragment>) =
        activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()

    private fun list(activity: FallowingActivity, type: Class<out Fragment>) =
        tab(activity, type).findViewById<RecyclerView>(R.id.recycle_seguindo).apply {
            // Without a measure and layout pass, the RecyclerView under Robolectric creates no
            // children and childCount stays 0.
            measure(0, 0)
            layout(0, 0, 1000, 2000)
        }

    /** The episode lines of a tab's rows. */
    private fun rows(activity: FallowingActivity, type: Class<out Fragment>) = list(activity, type).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.seguindo_episodio).text.toString() }
    }

    private fun emptyShown(activity: FallowingActivity, type: Class<out Fragment>) =
        tab(activity, type).findViewById<View>(R.id.seguindo_vazio).visibility == View.VISIBLE

    @Test
    fun theDrawerListsTheFollowedShowsWithTheirNextEpisodeAndUnfollowingRemovesOne() {
        follow(201, "Harbor Lights")
        follow(204, "Cold Case Atlas", ep(204, 1, true), ep(204, 2, false), ep(204, 3, false))
        val activity = openFromDrawer()
        // until gives up silently after its time limit, so a slow load shows up as a failing
        // assert below rather than here.
        until { rows(activity, ListFollowFragment::class.java).size == 2 && rows(activity, ListAllFollowFragment::class.java).size == 2 }

        assertEquals("Seguindo", activity.supportActionBar!!.title)
        // Show 201 has no marks and shows its first episode. Show 204 has E1 watched, so its line
        // is E2.
        val both = listOf("T1 E1: Pilot", "T1 E2: East")
        assertEquals(both, rows(activity, ListFollowFragment::class.java))
        assertEquals(both, rows(activity, ListAllFollowFragment::class.java))
        list(activity, ListFollowFragment::class.java).getChildAt(0).performClick()
        val show = shadowOf(activity).nextStartedActivity
        assertEquals(TvShowActivity::class.java.name, show.component!!.className)
        assertEquals(201, show.getIntExtra("id", 0))
        assertEquals("Harbor Lights", show.getStringExtra("tvshow_nome"))

        // Writing null deletes the follow node, as unfollowing does.
        followed(204).setValue(null)
        until { rows(activity, ListAllFollowFragment::class.java).size == 1 }
        assertEquals(listOf("T1 E1: Pilot"), rows(activity, ListFollowFragment::class.java))
        assertEquals(listOf("T1 E1: Pilot"), rows(activity, ListAllFollowFragment::class.java))
        // Each tab asked for every show at each change; the model kept each show and episode once.
        val model = ViewModelProvider(activity).get(FallowModel::class.java)
        assertEquals(listOf(201, 204), model.tvshows.map { it.id }.sorted())
        // 20111 is ep(201, 1) and 20412 is ep(204, 2), one per show: the episode each show's line
        // named.
        assertEquals(listOf(20111, 20412), model.episodes.map { it.id }.sorted())
    }

    @Test
    fun aShowWithEveryMarkedEpisodeWatchedIsOnlyInTheAllTabWithItsLastEpisode() {
        follow(201, "Harbor Lights", ep(201, 1, true), ep(201, 2, true), ep(201, 3, true))
        val activity = openFromDrawer()
        until { rows(activity, ListAllFollowFragment::class.java).size == 1 }

        // All three marks are watched, so the All tab shows the last marked episode, E3, and the
        // other tab has no row.
        assertEquals(listOf("T1 E3: The Keeper"), rows(activity, ListAllFollowFragment::class.java))
        assertEquals(emptyList<String>(), rows(activity, ListFollowFragment::class.java))
        assertEquals(true, emptyShown(activity, ListFollowFragment::class.java))
        assertEquals(false, emptyShown(activity, ListAllFollowFragment::class.java))
    }

    @Test
    fun withNoFollowsBothTabsShowTheEmptyText() {
        val activity = openFromDrawer()
        // With no follows there is no row to wait for, so one idle lets both tabs settle.
        ShadowLooper.idleMainLooper()

        assertEquals(true, emptyShown(activity, ListFollowFragment::class.java))
        assertEquals(true, emptyShown(activity, ListAllFollowFragment::class.java))
        assertEquals(emptyList<String>(), rows(activity, ListAllFollowFragment::class.java))
    }
}
