package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.zalranor.filme.R
import filme.activity.MovieDetailsActivity
import login.LoginActivity
import main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testutil.serveApi
import tvshow.activity.TvShowActivity
import java.io.File
import java.time.Duration

/**
 * The app's start here (README): runs the web API stand-in on 127.0.0.1, launches the launcher
 * activity under Robolectric and saves what it shows; then enters anonymously and saves the home,
 * and the movie and the show that a tap on a home row opens.
 * Run by `mvn -B -q test -Dtest=start.StartApp`; left out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = serveApi()
        try {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            shot(login.window.decorView, "login")
            login.findViewById<View>(R.id.bt_anonimous).performClick()
            ShadowLooper.idleMainLooper()
            val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
            // Waits about five seconds of real time, in 50 rounds of 100 ms, each idling the main
            // looper so results of background requests reach the views.
            repeat(50) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            shot(home.window.decorView, "home")
            // A 10000-pixel-wide layout pass makes the horizontal list create its rows; without it
            // getChildAt(0) is null.
            val movies = home.findViewById<RecyclerView>(R.id.recycle_movie_now_playing_main).apply { measure(0, 0); layout(0, 0, 10000, 1000) }
            movies.getChildAt(0).performClick()
            val movie = Robolectric.buildActivity(MovieDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            shot(movie.window.decorView, "movie")
            // Page 1 of the home pager holds the shows list.
            home.findViewById<ViewPager>(R.id.viewPager_main).currentItem = 1
            val shows = home.findViewById<RecyclerView>(R.id.tvshow_popular_main).apply { measure(0, 0); layout(0, 0, 10000, 1000) }
            shows.getChildAt(1).performClick()
            val show = Robolectric.buildActivity(TvShowActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            repeat(50) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            // Advances the main looper clock by two seconds so delayed posts and animations finish
            // before the shot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            shot(show.window.decorView, "tvshow")
        } finally {
            server.stop()
        }
    }

    private fun shot(view: View, name: String) {
        // coerceAtLeast(1) keeps createBitmap from failing on a view that was never laid out and
        // has zero size.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates target/start on the
        // first shot.
        val file = File("target/start/$name.png").absoluteFile.also { it.parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
