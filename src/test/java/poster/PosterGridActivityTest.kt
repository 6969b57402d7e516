/*
 * Exercises PosterGridActivity and the PosterActivity pager it opens, using a show's posters
 * fetched from the stub server. start fetches show 202 with OkHttp and parses it with Gson, so the
 * tests hold the same posters and name that the grid receives. tap opens a new grid and returns
 * the intent a poster tap starts. page builds the pager from that intent and finds the
 * PosterFragment for the tapped poster. press reveals a page's button bar and clicks one button,
 * which is how the save and share tests reach their actions.
 */
package poster

import testutil.serveApi
import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import app.poster.PosterFragment
import br.com.zalranor.filme.R
import com.google.gson.Gson
import domain.PostersItem
import domain.tvshow.Tvshow
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tmdbstub.TmdbStubServer
import java.io.File
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class PosterGridActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TmdbStubServer
    private lateinit var show: Tvshow
    private lateinit var posters: List<PostersItem>

    @Before
    fun start() {
        // Every test needs mounted external storage, because saving and sharing both write files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        server = serveApi()
        // The request goes straight to the stub server and asks for the show together with its
        // images.
        val url = server.baseUrl + "3/tv/202?api_key=k&append_to_response=images&include_image_language=en,null"
        show = Gson().fromJson(OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string(),
            Tvshow::class.java)
        // Both !! throw if the response has no images or no posters, which stops every test at
        // setup.
        posters = show.images!!.posters!!
    }

    @After
    fun stop() = server.stop()

    /** The grid as the show's posters link starts it ("poster", "name"). */
    private fun grid() = Robolectric.buildActivity(PosterGridActivity::class.java,
        Intent(app, PosterGridActivity::class.java).putExtra("poster", posters as Serializable).putExtra("name", show.name))
        .setup().get()

    /**
     * The controller is returned rather than the activity, so tests can drive the pager's
     * lifecycle.
     */
    private fun pager(intent: Intent) = Robolectric.buildActivity(PosterActivity::class.java, intent).setup()

    /** Taps the grid's poster [index] and gives the intent that the tap starts. */
    private fun tap(index: Int): Intent {
        val grid = grid().findViewById<RecyclerView>(R.id.recycleView_poster_grid)
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 2000)
        // Each call builds a new grid, which must show exactly the two fetched posters.
        assertEquals(2, grid.childCount)
        grid.getChildAt(index).performClick()
        // The started intent is read from the application's shadow.
        return shadowOf(app).nextStartedActivity
    }

    /** The pager opened by tapping the grid's poster [index], and its page showing that poster. */
    private fun page(index: Int): Pair<ActivityController<PosterActivity>, PosterFragment> {
        val controller = pager(tap(index))
        ShadowLooper.idleMainLooper()
        // The pager may hold more than one page, so the fragment is matched by the tapped poster's
        // file path.
        val fragment = controller.get().supportFragmentManager.fragments.map { it as PosterFragment }
            .first { it.imageUrl == posters[index].filePath }
        // What Picasso sets once the image has loaded.
        fragment.posterView.setImageDrawable(BitmapDrawable(app.resources, Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888)))
        return controller to fragment
    }

    /**
     * The expected save location is Pictures/Filmes/ plus the poster's file path.
     */
    private fun saved() = File(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Filmes"),
        posters[1].filePath!!)

    private fun press(fragment: PosterFragment, id: Int) {
        // Tapping the poster shows the button bar, and the assert checks that it is visible before
        // its button is clicked.
        fragment.posterView.performClick()
        val bar = fragment.requireView().findViewById<View>(R.id.linear_poster_grid)
        assertEquals(View.VISIBLE, bar.visibility)
        bar.findViewById<View>(id).performClick()
    }

    @Test
    fun theGridShowsThePostersAndATapOpensThePagerAtThatPoster() {
        assertEquals(2, posters.size)
        val started = tap(1)
        assertEquals(PosterActivity::class.java.name, started.component!!.className)
        val activity = pager(started).get()
        val viewPager = activity.findViewById<ViewPager>(R.id.pager)
        assertEquals(2, viewPager.adapter!!.count)
        assertEquals(1, viewPager.currentItem)
        val page = viewPager.adapter!!.instantiateItem(viewPager, 1) as PosterFragment
        assertEquals(posters[1].filePath, page.imageUrl)
        assertEquals(show.name, page.movieName)
    }

    @Test
    fun saveWritesTheImageToThePicturesFolderAndSaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Poster 1 is used, and it is the same file that saved() points to.
        val (_, fragment) = page(1)
        press(fragment, R.id.salvar)
        assertTrue(saved().length() > 0)
        assertEquals(app.getString(R.string.toast_salvar_imagem), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedSaveSaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, fragment) = page(1)
        // A file where the app's pictures folder should be makes the write fail.
        saved().parentFile!!.apply { deleteRecursively(); parentFile!!.mkdirs(); createNewFile() }
        press(fragment, R.id.salvar)
        assertEquals(app.getString(R.string.erro_na_gravacao_imagem), ShadowToast.getTextOfLatestToast())
        // The blocking file is deleted, so later runs can create the folder again.
        saved().parentFile!!.delete()
    }

    @Test
    fun shareStartsAChooserWithTheImageWhichIsDeletedWhenThePagerCloses() {
        // Sharing works without the storage permission, since only the save tests grant it.
        val (controller, fragment) = page(1)
        press(fragment, R.id.compartilhar)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // The shared text starts with the show name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(show.name!!))
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("br.com.zalranor.filme.provider", uri.authority)
        val cached = File(File(app.externalCacheDir, app.packageName), posters[1].filePath!!)
        assertTrue(cached.length() > 0)
        // Destroying the pager must delete the cached copy that was made for sharing.
        controller.pause().stop().destroy()
        assertFalse(cached.exists())
    }

    @Test
    fun withThePermissionDeniedSaveAsksForItAndSavesOnceItIsGranted() {
        val (controller, fragment) = page(1)
        val activity = controller.get()
        // Without the permission, save only requests it, so no file exists yet.
        press(fragment, R.id.salvar)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        assertFalse(saved().exists())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The grant is delivered by calling onRequestPermissionsResult directly with the recorded
        // request code. The save then completes and shows the success toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(saved().length() > 0)
        assertEquals(app.getString(R.string.toast_salvar_imagem), ShadowToast.getTextOfLatestToast())
    }
}
