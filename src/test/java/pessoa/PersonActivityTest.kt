/*
 * Exercises PersonActivity with Robolectric, against the stub server started in start. open builds
 * the screen from an intent with the "id" and "nome_person" extras and waits until all five tab
 * fragments exist. The tab helper then picks one fragment by its type. Tests cover the profile
 * fields, the credit lists and the screens they open, the photo gallery's save and share actions,
 * and the behaviour when offline or when the server fails. The FileProvider roots are cleared
 * around every test, so share URIs are resolved against the current test's folders.
 */
package pessoa

import testutil.serveApi
import testutil.until
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.person.ui.PersonProfileFragment
import app.person.ui.PersonTvFragment
import app.poster.PosterFragment
import br.com.zalranor.filme.R
import com.google.android.material.tabs.TabLayout
import filme.activity.MovieDetailsActivity
import galnebex.activity.PersonPopularActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import pessoa.activity.PersonActivity
import pessoa.activity.PhotoPersonActivity
import pessoa.fragment.PersonFragmentMovie
import pessoa.fragment.PersonFragmentPhoto
import pessoa.fragment.PersonFragmentProduction
import tmdbstub.TmdbStubServer
import tvshow.activity.TvShowActivity
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class PersonActivityTest {
    private var server: TmdbStubServer? = null

    /** FileProvider keeps the roots it first read in a static cache, across tests that each have their own folders. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Before
    fun start() {
        forgetFileProviderRoots()
        server = serveApi()
    }

    @After
    fun stop() {
        server?.stop()
        // The roots are cleared again afterwards, so no cached entry from this test's folders
        // outlives it.
        forgetFileProviderRoots()
    }

    private fun open(id: Int, name: String): PersonActivity = open(
        Intent(RuntimeEnvironment.getApplication(), PersonActivity::class.java)
            .putExtra("id", id).putExtra("nome_person", name))

    private fun open(intent: Intent): PersonActivity =
        Robolectric.buildActivity(PersonActivity::class.java, intent).setup().get().also { activity ->
            until { activity.supportFragmentManager.fragments.size == 5 }
        }

    /**
     * single() throws when there is no fragment of type F or more than one, so a wrong tab setup
     * fails loudly.
     */
    private inline fun <reified F> PersonActivity.tab(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()

    private fun rows(list: RecyclerView): RecyclerView {
        // The layout makes rows available through getChildAt before they are clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    /**
     * A view that is not VISIBLE yields null, so hidden profile fields compare as null.
     */
    private fun text(view: TextView) = if (view.visibility == View.VISIBLE) view.text.toString() else null

    @Test
    fun aTapOnAPopularPersonOpensTheirScreenWithEachTab() {
        val popular = Robolectric.buildActivity(PersonPopularActivity::class.java).setup().get()
        val list = popular.findViewById<RecyclerView>(R.id.recycleView_person_popular)
        // The popular list holds five people, and row 0 opens person 303.
        until { list.adapter!!.itemCount == 5 }
        rows(list).getChildAt(0).performClick()
        val activity = open(shadowOf(popular).nextStartedActivity)

        assertEquals("Aiyana Brooks", activity.supportActionBar!!.title)
        // The request log must contain this exact path and query, including the appended credits,
        // images and translations.
        assertTrue(server!!.requests.contains("GET /3/person/303?api_key=test-key&language=en-US" +
            "&append_to_response=combined_credits,images,translations"))
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The pager opens on item 2, which is the third tab.
        assertEquals(listOf("Filmes", "Séries", "Perfil", "Produção", "Fotos"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(2, activity.findViewById<ViewPager>(R.id.viewPager_person).currentItem)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_horizontal).visibility)

        with(activity.tab<PersonProfileFragment>()) {
            assertEquals("Nascimento: 1993-07-08", text(birthDay))
            assertEquals("Local de nascimento: Denver, Colorado, USA", text(placeOfBirth))
            assertEquals("Conhecido por: Acting", text(conhecido))
            assertEquals("Biografia\nAiyana Brooks began acting in radio plays before her screen breakthrough.", text(biografia))
            // Person 303 has no death date, homepage or other names, so those three views stay
            // hidden.
            assertEquals(listOf(null, null, null), listOf(text(dead), text(homePage), text(aka)))
        }
        assertEquals(4, activity.tab<PersonFragmentMovie>().recyclerViewMovie.adapter!!.itemCount)
        assertEquals(3, activity.tab<PersonTvFragment>().recyclerViewTvshow.adapter!!.itemCount)
        assertEquals(2, activity.tab<PersonFragmentPhoto>().recyclerViewImagem.adapter!!.itemCount)
        with(activity.tab<PersonFragmentProduction>()) {
            // Person 303 has no crew work, so the production tab shows its empty text and hides
            // its progress bar.
            assertEquals("Nenhum trabalho na produção", text(empty))
            assertEquals(View.GONE, progressBar.visibility)
        }
    }

    @Test
    fun aMovieOrATvCreditOpensItsScreenWithItsExtras() {
        val activity = open(303, "Aiyana Brooks")
        // Movies go by release date: Quiet Static (2020) first.
        rows(activity.tab<PersonFragmentMovie>().recyclerViewMovie).getChildAt(0).performClick()
        val movie = shadowOf(activity).nextStartedActivity
        assertEquals(MovieDetailsActivity::class.java.name, movie.component!!.className)
        assertEquals(107, movie.getIntExtra("id", 0))
        assertEquals("Quiet Static", movie.getStringExtra("nome_filme"))
        assertTrue(movie.hasExtra("color_top"))

        rows(activity.tab<PersonTvFragment>().recyclerViewTvshow).getChildAt(0).performClick()
        val show = shadowOf(activity).nextStartedActivity
        assertEquals(TvShowActivity::class.java.name, show.component!!.className)
        assertEquals(201, show.getIntExtra("id", 0))
        assertEquals("Harbor Lights", show.getStringExtra("tvshow_nome"))
        // TV credits also pass the "reel_id" extra to TvShowActivity.
        assertEquals("harbor-lights-2019", show.getStringExtra("reel_id"))
    }

    @Test
    fun aCrewOnlyPersonHasEmptyCastTabsAndCrewWorkThatOpens() {
        // Person 305 has only crew credits, so both cast tabs show their empty texts.
        val activity = open(305, "Clara Vidal")
        assertEquals("Nenhum filme", text(activity.tab<PersonFragmentMovie>().empty))
        assertEquals("Nenhuma série", text(activity.tab<PersonTvFragment>().empty))
        // Director and writer of movie 108: one entry for it.
        val crew = rows(activity.tab<PersonFragmentProduction>().recyclerViewCrews)
        assertEquals(6, crew.adapter!!.itemCount)
        // Row 4 of the crew list is show 203.
        crew.getChildAt(4).performClick()
        val show = shadowOf(activity).nextStartedActivity
        assertEquals(TvShowActivity::class.java.name, show.component!!.className)
        assertEquals(203, show.getIntExtra("id", 0))
        assertEquals("Kitchen Rebels", show.getStringExtra("tvshow_nome"))
        assertEquals("kitchen-rebels-2022", show.getStringExtra("reel_id"))
    }

    @Test
    fun aPhotoOpensTheGalleryWhosePageSavesAndSharesIt() {
        val activity = open(303, "Aiyana Brooks")
        // Tapping photo 1 opens the gallery at index 1 of the two photos.
        rows(activity.tab<PersonFragmentPhoto>().recyclerViewImagem).getChildAt(1).performClick()
        val gallery = Robolectric.buildActivity(PhotoPersonActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        val pager = gallery.findViewById<ViewPager>(R.id.pager)
        ShadowLooper.idleMainLooper()
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        // The gallery pager may also hold a neighbouring page, so the resumed one is the page on
        // screen.
        val page = gallery.supportFragmentManager.fragments.filterIsInstance<PosterFragment>().single { it.isResumed }
        assertEquals("/p303b.jpg", page.imageUrl)
        // The bitmap gives the page an image to save and share.
        page.posterView.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))

        // Saving needs both the storage permission and mounted external storage. The file lands at
        // Pictures/Filmes/ plus the image's file name.
        shadowOf(gallery.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        page.requireView().findViewById<View>(R.id.salvar).performClick()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Filmes/p303b.jpg")
        assertTrue(saved.length() > 0)
        assertEquals(gallery.getString(R.string.toast_salvar_imagem), ShadowToast.getTextOfLatestToast())

        page.requireView().findViewById<View>(R.id.compartilhar).performClick()
        val chooser = shadowOf(gallery).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser title is built from the person's name passed in the extras.
        assertEquals("Compartilhar Aiyana Brooks", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/*", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("br.com.zalranor.filme.provider", uri.authority)
        // The shared copy is written under externalCacheDir/packageName, and the URI points at it
        // through the app's FileProvider authority.
        assertTrue(File(File(gallery.externalCacheDir, gallery.packageName), "p303b.jpg").length() > 0)
    }

    @Test
    fun withoutAConnectionTheRetryBarLoadsOnceConnectedAndAServerErrorSaysOps() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        val connectivity = shadowOf(manager)
        // The current network info is kept so it can be restored. Setting it to null makes the app
        // see no connection.
        val network = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val activity = open(303, "Aiyana Brooks").also { until { it.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null } }
        assertEquals("Sem conexão com a internet",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // While offline no request must reach the server.
        assertEquals(0, server!!.requests.size)
        // Once the connection is back, the snackbar's retry loads the person.
        connectivity.setActiveNetworkInfo(network)
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        until { activity.supportActionBar!!.title == "Aiyana Brooks" }
        assertEquals("Aiyana Brooks", activity.supportActionBar!!.title)

        // Pointing tmdb.url at a free port where nothing listens makes every request fail.
        System.setProperty("tmdb.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/3/")
        val failed = open(303, "Aiyana Brooks")
        // A failed load hides the tab layout and the progress bar, and shows the error toast.
        until { failed.findViewById<View>(R.id.tabLayout).visibility == View.GONE }
        assertEquals("Ops! Algo deu errado.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, failed.findViewById<View>(R.id.progress_horizontal).visibility)
    }
}
