/*
 * Tests the movie details screen against the stub API server and the Firebase database, with an
 * anonymous user signed in before each test. open starts the screen for movie 101 and waits until
 * its synopsis is filled. stored reads what the screen wrote under users/<uid>, label reads a menu
 * button's text, and rate drives the rating dialog. The tests cover the details and links reached
 * from a home row, the watchlist, favourite and rating toggles, state restored on a second open, a
 * signed-out user and an unknown id.
 */
package filme

import testutil.serveApi
import testutil.until
import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import com.github.clans.fab.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import elenco.WorksActivity
import filme.activity.MovieDetailsActivity
import main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import utils.enums.EnumTypeMedia

@RunWith(RobolectricTestRunner::class)
class MovieDetailsActivityTest {
    private val auth = FirebaseAuth.getInstance()
    private lateinit var server: TmdbStubServer

    @Before
    fun start() {
        server = serveApi()
        // A signed-in user gives stored a uid to build its paths from;
        // signedOutTheMenuStoresNothing signs out again.
        auth.signInAnonymously()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() = server.stop()

    private fun text(activity: MovieDetailsActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun open(id: Int = 101): MovieDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity::class.java)
            .putExtra("id", id).putExtra("nome_filme", "The Glass Harbor").putExtra("color_top", 0)
        // A non-empty synopsis marks the details as loaded, so every test that uses open starts
        // from a filled screen.
        return Robolectric.buildActivity(MovieDetailsActivity::class.java, intent).setup().get()
            .also { activity -> until { text(activity, R.id.filme_sinopse).isNotEmpty() } }
    }

    /** The user's data at [path], as stored. */
    private fun stored(path: String): DataSnapshot {
        var snapshot: DataSnapshot? = null
        // For example, stored("rated/movie/101/nota") reads users/<uid>/rated/movie/101/nota.
        FirebaseDatabase.getInstance().getReference("users/${auth.currentUser!!.uid}/$path")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(data: DataSnapshot) { snapshot = data }
                override fun onCancelled(error: DatabaseError) {}
            })
        // The listener answers on the main looper, so idling it runs onDataChange; if that never
        // runs, the !! below throws.
        ShadowLooper.idleMainLooper()
        return snapshot!!
    }

    private fun label(activity: MovieDetailsActivity, id: Int) = activity.findViewById<FloatingActionButton>(id).labelText

    private fun rate(activity: MovieDetailsActivity, button: Int, rating: Float = 0f): Float {
        activity.findViewById<FloatingActionButton>(R.id.menu_item_rated).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The RatingBar is the first child of the dialog's custom view frame.
        val bar = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as RatingBar
        // The rating shown before any change is returned, so a test can check what the dialog
        // opened with.
        val shown = bar.rating
        bar.rating = rating
        dialog.getButton(button).performClick()
        return shown
    }

    @Test
    fun aHomeRowOpensTheMovieWithItsDetailsAndLinks() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nowPlaying = home.findViewById<RecyclerView>(R.id.recycle_movie_now_playing_main)
        until { nowPlaying.adapter != null }
        nowPlaying.measure(0, 0)
        // A 10000 × 1000 layout makes the list create the child at position 0 so it can be
        // clicked.
        nowPlaying.layout(0, 0, 10000, 1000)
        nowPlaying.getChildAt(0).performClick()
        // The intent the row started is used to build the details screen, so its extras come from
        // the home row.
        val activity = Robolectric.buildActivity(MovieDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // This test waits for the ratings text rather than the synopsis that open waits for.
        until { text(activity, R.id.filme_imdb).isNotEmpty() }

        assertEquals("The Glass Harbor", activity.supportActionBar!!.title)
        assertEquals("A lighthouse keeper finds letters that predict the town's storms.", text(activity, R.id.filme_sinopse))
        assertEquals("7.8", text(activity, R.id.filme_nota))
        assertEquals("Lançamento: 2023-06-14", text(activity, R.id.filme_lancamento))
        assertEquals("Internet Movie Database: 7.8/10\nRotten Tomatoes: 76%\nMetacritic: 72/100", text(activity, R.id.filme_imdb))
        assertEquals("Marina Caldas, Aiyana Brooks", text(activity, R.id.filme_elenco))
        assertEquals("Clara Vidal, Jonah Pereira", text(activity, R.id.filme_equipe))

        activity.findViewById<ImageView>(R.id.img_poster).performClick()
        val posters = shadowOf(activity).nextStartedActivity
        assertEquals(PosterGridActivity::class.java.name, posters.component!!.className)
        assertEquals(2, (posters.getSerializableExtra("poster") as List<*>).size)
        activity.findViewById<TextView>(R.id.filme_equipe).performClick()
        val crew = shadowOf(activity).nextStartedActivity
        assertEquals(WorksActivity::class.java.name, crew.component!!.className)
        // The crew tap passes the movie id and a work value of 7.
        assertEquals(listOf(101, 7), listOf(crew.getIntExtra("id", 0), crew.getIntExtra("work", 0)))
        assertEquals(EnumTypeMedia.MOVIE, crew.getSerializableExtra("mediatype"))
    }

    @Test
    fun watchlistFavouriteAndRatingToggleAreStoredAndTheRatingGoesToTmdb() {
        val activity = open()
        // Each entry destructures into a button id, a database list, and the labels for the stored
        // and not-stored states; the list's type is List<Any>, hence the casts.
        for ((id, list, remove, add) in listOf(
            listOf(R.id.menu_item_watchlist, "watch", R.string.remover_watch, R.string.adicionar_watch),
            listOf(R.id.menu_item_favorite, "favorites", R.string.remover_favorite, R.string.adicionar_favorite),
        )) {
            activity.findViewById<FloatingActionButton>(id as Int).performClick()
            // The first click stores the movie under <list>/movie/101, which is then checked field
            // by field.
            until { stored("$list/movie/101/poster").exists() }
            assertEquals("The Glass Harbor", stored("$list/movie/101/title").getValue())
            assertEquals("tt9100101", stored("$list/movie/101/idImdb").getValue())
            assertEquals(activity.getString(remove as Int), label(activity, id))

            activity.findViewById<FloatingActionButton>(id).performClick()
            // The second click deletes the whole node, and the label turns back.
            until { !stored("$list/movie/101").exists() }
            assertEquals(activity.getString(add as Int), label(activity, id))
        }

        rate(activity, DialogInterface.BUTTON_POSITIVE, 3.5f)
        // Both the stored rating and the POST to the API must happen before the checks.
        until { activity.rating == 3.5f && server.requests.any { it.startsWith("POST /3/movie/101/rating") } }
        assertEquals(3.5, stored("rated/movie/101/nota").getValue())
        assertEquals(activity.getString(R.string.remover_rated), label(activity, R.id.menu_item_rated))
        // single requires exactly one POST, and its guest_session_id value keys the rating the
        // server recorded for movie/101.
        val session = server.requests.single { it.startsWith("POST") }.substringAfter("guest_session_id=")
        assertEquals(3.5, server.rating(session, "movie/101"))

        // The negative button removes the rating; the dialog still opened showing 3.5.
        assertEquals(3.5f, rate(activity, DialogInterface.BUTTON_NEGATIVE))
        until { activity.rating == 0f }
        assertFalse(stored("rated/movie/101").exists())
        assertEquals(activity.getString(R.string.adicionar_rated), label(activity, R.id.menu_item_rated))
    }

    @Test
    fun aSecondOpenShowsTheStoredState() {
        val first = open()
        first.findViewById<FloatingActionButton>(R.id.menu_item_favorite).performClick()
        rate(first, DialogInterface.BUTTON_POSITIVE, 4f)
        until { stored("favorites/movie/101").exists() && stored("rated/movie/101").exists() }
        first.finish()

        val activity = open()
        // A fresh screen reads back the favourite and the 4-star rating, while the untouched
        // watchlist keeps its add label.
        until { activity.rating == 4f }
        assertEquals(activity.getString(R.string.remover_favorite), label(activity, R.id.menu_item_favorite))
        assertEquals(activity.getString(R.string.remover_rated), label(activity, R.id.menu_item_rated))
        assertEquals(activity.getString(R.string.adicionar_watch), label(activity, R.id.menu_item_watchlist))
        // The dialog opens with the stored rating of 4.
        assertEquals(4f, rate(activity, DialogInterface.BUTTON_POSITIVE, 4f))
    }

    @Test
    fun signedOutTheMenuStoresNothing() {
        auth.signOut()
        val activity = open()
        activity.findViewById<FloatingActionButton>(R.id.menu_item_watchlist).performClick()
        activity.findViewById<FloatingActionButton>(R.id.menu_item_rated).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.adicionar_watch), label(activity, R.id.menu_item_watchlist))
        // Signed out, the watchlist label is unchanged and the rated button opens no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun anUnknownMovieSaysSo() {
        // Started with only the id 999 and no name or colour extras, the screen shows the generic
        // error toast.
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity::class.java).putExtra("id", 999)
        Robolectric.buildActivity(MovieDetailsActivity::class.java, intent).setup()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ops), ShadowToast.getTextOfLatestToast())
    }
}
