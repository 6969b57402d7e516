/*
 * Checks how DynamicLink routes an incoming link under Robolectric. open resolves a browsable view
 * intent through the manifest, start runs the activity and drains the main looper, and started
 * collects the screens it opened, oldest first. A movie or show link opens the home screen and
 * then the title. Anything else, including a bad id, opens only the home screen and finishes.
 */
package activity

import android.content.Intent
import android.net.Uri
import br.com.zalranor.filme.R
import filme.activity.MovieDetailsActivity
import main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tvshow.activity.TvShowActivity

@RunWith(RobolectricTestRunner::class)
class DynamicLinkTest {

    /** Opens [link] the way a browser does: the system picks the activity by its intent filter. */
    private fun open(link: String): DynamicLink {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The !! fails the test when no intent filter accepts the link, so every case also checks
        // the manifest.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // The resolved component is set on the intent, so it names the activity the system would
        // pick.
        intent.setClassName(target.packageName, target.name)
        return start(intent)
    }

    private fun start(intent: Intent): DynamicLink =
        Robolectric.buildActivity(DynamicLink::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }

    /** The screens [activity] started, oldest first (Robolectric hands them back newest first). */
    private fun started(activity: DynamicLink): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList().reversed()

    private fun assertWentHome(activity: DynamicLink) {
        // There must be exactly one start, the home screen, and the link activity must be
        // finishing.
        assertEquals(listOf(MainActivity::class.java.name), started(activity).map { it.component!!.className })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMovieLinkOpensTheMovieOverTheHomeScreen() {
        val activity = open("https://links.example/?action=movie&id=101")

        // Destructuring needs at least two starts: home first, then the movie with its numeric id.
        val (home, movie) = started(activity)
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(MovieDetailsActivity::class.java.name, movie.component!!.className)
        assertEquals(101, movie.getIntExtra("id", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aShowLinkOpensTheShowWithItsName() {
        val activity = open("https://links.example/?action=tvshow&id=201&name=Harbor%20Lights")

        val (home, show) = started(activity)
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(TvShowActivity::class.java.name, show.component!!.className)
        assertEquals(201, show.getIntExtra("id", 0))
        // The name arrives URL-decoded, with %20 becoming a space.
        assertEquals("Harbor Lights", show.getStringExtra("tvshow_nome"))
    }

    @Test
    fun linksThatNameNothingGoToTheHomeScreen() {
        // Covers a link with no action, an unknown action, a missing id and an intent with no data
        // at all.
        assertWentHome(open("https://links.example/share"))
        assertWentHome(open("https://links.example/?action=person&id=301"))
        assertWentHome(open("https://links.example/?action=movie"))
        assertWentHome(start(Intent(RuntimeEnvironment.getApplication(), DynamicLink::class.java)))
        // None of these cases shows a toast.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aNonNumericIdGoesHomeWithTheOpsMessage() {
        assertWentHome(open("https://links.example/?action=movie&id=12a"))
        // Only an id that does not parse shows the ops message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ops), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedLookupGoesToTheHomeScreen() {
        // A view intent whose data is not a web link, started directly because no intent filter
        // needs to match it.
        assertWentHome(start(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=101"))
            .setClass(RuntimeEnvironment.getApplication(), DynamicLink::class.java)))
    }
}
