/*
 * Gives every screen a common base: the subclass names its layout, onCreate inflates it, and the
 * screen then calls whichever toolbar and drawer setup it needs, which look up views in that
 * layout by fixed ids. All drawer taps go through one mapping from menu item to screen class, so
 * the drawer behaves the same on every screen. View models are built through a factory that can
 * also pass the current activity to a constructor. The snackbar, toast, ad and keyboard helpers
 * make those chores the same across screens.
 */
package activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import br.com.zalranor.filme.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import galnebex.activity.PersonPopularActivity
import lista.activity.DashListsActivity
import lista.movie.activity.MoviesActivity
import lists.YourListActivity
import main.MainActivity
import rx.internal.util.UtilityFunctions
import seguindo.FallowingActivity

/**
 * Base of the app's screens: sets the content view from [layout], and offers the toolbar, the
 * navigation drawer and the helpers the screens share.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * onCreate reads this once, so a subclass must have set it by then, for example in its
     * initializer.
     */
    abstract var layout: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
    }

    /** A view model whose constructor also takes the screen (as PersonViewModel's does) gets this activity. */
    fun <T : ViewModel> createViewModel(modelClass: Class<T>, owner: ViewModelStoreOwner): T =
        ViewModelProvider(owner, object : ViewModelProvider.AndroidViewModelFactory(application) {
            // Only a constructor taking exactly (Application, Activity), in that order, matches;
            // any other class falls back to the standard factory. The provider keeps one instance
            // per class in the owner's store, so this runs only the first time get is called for
            // that class.
            override fun <V : ViewModel> create(c: Class<V>): V =
                c.constructors.find { it.parameterTypes.contentEquals(arrayOf(Application::class.java, Activity::class.java)) }
                    ?.let { c.cast(it.newInstance(application, this@BaseActivity))!! } ?: super.create(c)
        }).get(modelClass)

    fun hideSoftKeyboard() {
        // When nothing has focus, the decor view still supplies a window token, so the keyboard is
        // hidden either way.
        val view = currentFocus ?: window.decorView
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setUpToolBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    fun setupNavDrawer() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Needs drawer_layout, toolbar and nav_view in the layout set in onCreate. The toggle
        // makes the toolbar's button open and close the drawer.
        val toggle = ActionBarDrawerToggle(this, drawer, findViewById(R.id.toolbar), R.string.abrir, R.string.fechar)
        drawer.addDrawerListener(toggle)
        // Makes the toolbar icon match whether the drawer is open right now.
        toggle.syncState()
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener { item ->
            drawer.closeDrawers()
            // The returned boolean tells the view whether to mark the item as selected; an item
            // outside the mapping gives false.
            onNavDrawerItem(item)
        }
    }

    private fun onNavDrawerItem(item: MenuItem): Boolean {
        val screen = when (item.itemId) {
            R.id.menu_drav_home -> MainActivity::class.java
            R.id.menu_drav_person -> PersonPopularActivity::class.java
            R.id.menu_drav_filmes -> MoviesActivity::class.java
            R.id.menu_drav_listas -> DashListsActivity::class.java
            R.id.menu_drav_seguindo -> FallowingActivity::class.java
            R.id.menu_drav_minhas_listas -> YourListActivity::class.java
            else -> return false
        }
        // javaClass is the running subclass, so tapping the screen already shown starts nothing
        // but still counts as handled. For example, from the movies screen a tap on home starts
        // MainActivity, and CLEAR_TOP finishes the screens above it when it is already in the
        // task.
        if (screen != javaClass) startActivity(Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        return true
    }

    /** Tells that something failed and offers to try [retry] again. */
    fun snack(view: View, retry: () -> Unit) {
        // With an indefinite length it stays until it is tapped or swiped away; each tap runs
        // retry once.
        Snackbar.make(view, R.string.ops, Snackbar.LENGTH_INDEFINITE).setAction(R.string.tentar_novamente) { retry() }.show()
    }

    fun setAdMob(adView: AdView) {
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Tells that something went wrong. */
    fun ops() = UtilityFunctions.toast(this, R.string.ops, 0, 2)

    fun setCheckable(id: Int) {
        // Marks [id] as checked in the drawer, so each screen can highlight its own entry.
        findViewById<NavigationView>(R.id.nav_view).setCheckedItem(id)
    }
}
