/*
 * Drives the poster grid, the poster pager and the image permission helper under Robolectric. tap
 * starts the grid with three posters and clicks one, and pager starts PosterActivity from the
 * intent that click produced. page finds that poster's fragment and gives it a bitmap, and press
 * reveals the poster's buttons and clicks one. Each test then checks the pager position, the saved
 * file, the toast, the share chooser or the permission flow.
 */
package br.com.telvilia.poster

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.telvilia.permission.PermissionImagens
import br.com.zalranor.filme.R
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import domain.PostersItem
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Version B's poster grid and pager, the grid started with the extras its caller passes. */
@RunWith(RobolectricTestRunner::class)
class PosterScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Parsed the same way as the API's JSON, so file_path must fill filePath. The tests look up
     * pages and files by that value.
     */
    private val posters = Gson().fromJson("""[{"file_path":"/b1.jpg"},{"file_path":"/b2.jpg"},{"file_path":"/b3.jpg"}]""",
        Array<PostersItem>::class.java).toList()

    /** A gallery that takes no image. */
    class FullGallery : ContentProvider() {
        // Returning true lets the provider start.
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @Before
    fun start() {
        // Picasso.get() takes its context from this provider, so the provider must exist before
        // any image load.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Mounted storage makes the external pictures folder available for saving.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // FileProvider keeps the folders it found first (an earlier test's) for good: forget them.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Grants both storage permissions the save flow can ask for.
     */
    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Taps the grid's poster [index] and gives the intent that the tap starts. */
    private fun tap(index: Int): Intent {
        val grid = Robolectric.buildActivity(PosterGridActivity::class.java, Intent(app, PosterGridActivity::class.java)
            .putExtra("poster", ArrayList(posters)).putExtra("title", "Série B")).setup().get()
        val list = grid.findViewById<RecyclerView>(R.id.rc_grid)
        // Measuring and laying out on a 1000 by 3000 area makes the view holders exist, so one of
        // them can be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // This is the intent the grid built for the pager.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Building the pager from the grid's own intent also tests how the extras are handed over.
     */
    private fun pager(index: Int) = Robolectric.buildActivity(PosterActivity::class.java, tap(index)).setup()

    /** The pager's page of poster [index], showing an image as once loaded. */
    private fun page(activity: PosterActivity, index: Int): PosterScrollFragment {
        // Idling lets the pager attach its pages first.
        ShadowLooper.idleMainLooper()
        // Pages are identified by their url, which is the poster's filePath. Any fragment that is
        // not a poster page breaks the cast.
        val page = activity.supportFragmentManager.fragments.map { it as PosterScrollFragment }.first { it.url == posters[index].filePath }
        // A 20 by 30 bitmap is set as if Picasso had loaded it, so the page has an image to save
        // or share without a network load.
        page.binding!!.imgPosterScroll.setImageDrawable(BitmapDrawable(app.resources, Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888)))
        return page
    }

    /** Taps the poster to show its buttons, then [button]. */
    private fun press(page: PosterScrollFragment, button: (PosterScrollFragment) -> View) {
        // The first tap on the poster shows the button group, and the assertion checks that before
        // a button is pressed.
        page.binding!!.imgPosterScroll.performClick()
        assertTrue(page.binding!!.groupBtnPoster.isVisible && page.binding!!.salvar.isShown)
        button(page).performClick()
        // Idling runs the save or share work that the press posted.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The file is the poster's path under the app's external pictures folder; for example
     * "/b2.jpg" gives Pictures/b2.jpg.
     */
    private fun saved(index: Int) = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), posters[index].filePath!!)

    @Test
    fun theGridShowsThePostersAndATapOpensThePagerAtThatPosterOnce() {
        val controller = pager(1)
        val viewPager = controller.get().findViewById<ViewPager>(R.id.pager)
        assertEquals(3, viewPager.adapter!!.count)
        // The pager opens at the tapped poster, index 1 of 3, and the page carries the grid's
        // title.
        assertEquals(1, viewPager.currentItem)
        assertEquals("Série B", page(controller.get(), 1).nameTvshow)

        viewPager.currentItem = 2
        // After a pause and resume the pager stays where it was moved, so the start index is
        // applied only once.
        controller.pause().resume()
        assertEquals(2, viewPager.currentItem)
    }

    @Test
    fun saveWritesTheImageToThePicturesFolderAndTheGalleryAndSaysSo() {
        grant()
        press(page(pager(1).get(), 1)) { it.binding!!.salvar }
        // A save with permission writes a non-empty file and confirms it with the toast.
        assertTrue(saved(1).length() > 0)
        assertEquals(app.getString(R.string.toast_salvar_imagem), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun whenTheGalleryTakesNoImageNothingSaysSaved() {
        grant()
        // A gallery that refuses the insert must leave no confirmation toast.
        Robolectric.setupContentProvider(FullGallery::class.java, MediaStore.AUTHORITY)
        press(page(pager(1).get(), 1)) { it.binding!!.salvar }
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareStartsAChooserWithTheImage() {
        press(page(pager(1).get(), 1)) { it.binding!!.sharedPoster }
        val chooser = shadowOf(app).nextStartedActivity
        // Share wraps an ACTION_SEND in a chooser titled with the show's name. The stream is a
        // FileProvider uri, and the written file backs it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.compartilhar, "Série B"), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("br.com.zalranor.filme.provider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        assertTrue(saved(1).length() > 0)
    }

    @Test
    fun withoutPermissionSaveAsksForItAndSavesThatPageOnceGranted() {
        val activity = pager(0).get()
        val first = page(activity, 0)
        // Page 1 is built as well, to show that the pending save belongs to the page where save
        // was pressed.
        page(activity, 1)
        press(first) { it.binding!!.salvar }
        // Without permission, the press only requests it and shows no toast.
        val request = shadowOf(activity).lastRequestedPermission
        assertNull(ShadowToast.getTextOfLatestToast())

        grant()
        // Every requested permission is answered as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.toast_salvar_imagem), ShadowToast.getTextOfLatestToast())
        assertTrue(saved(0).length() > 0)
        // Only page 0 was saved, because page 1 never asked to save.
        assertFalse(saved(1).exists())
    }

    @Test
    fun aFileSavedBeforeThePermissionGoesToTheGalleryOnceGranted() {
        // The activity is only created, so the helper can register with the result registry before
        // the activity starts, which is the order lifecycle-bound registration needs.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val permissions = PermissionImagens(activity.activityResultRegistry) {}
        activity.lifecycle.addObserver(permissions)
        controller.start().resume()
        var saved = 0
        // A three-byte file is saved before any permission is granted, and the callback counts how
        // many saves complete.
        permissions.saveImage(activity, File(app.cacheDir, "p.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }) { saved++ }
        assertEquals(0, saved)

        grant()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()
        // Once permission is granted the waiting file reaches the gallery, and the callback runs
        // exactly once.
        assertEquals(1, saved)
    }
}
