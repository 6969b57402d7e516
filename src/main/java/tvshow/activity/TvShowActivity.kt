/*
 * Hosts a show's two tabs and the floating menu that writes to the user's lists. onCreate builds a
 * two-page pager whose fragments receive the activity's extras, and registers the three menu
 * actions and the three state observers. It then loads the show and, when a reel_id extra was
 * passed, its ReelGood data. addTo and removeFrom write one node keyed by the show id, and
 * dialogSetRating saves or removes the rating through the view model.
 */
package tvshow.activity

import activity.BaseActivity
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.tvshow.TvShowFragment
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import loading.firebase.TypeDataRef
import tvshow.fragment.TvShowFragmentSeason
import tvshow.viewmodel.TvShowViewModel
import unnamed.TvShowActionClickListener
import unnamed.TvShowStateCallback

/**
 * A TV show: its info and seasons tabs, and the floating menu that puts it in or takes it out of
 * the user's watchlist and favourites, or rates it. Extras: "id", "tvshow_nome", "color_top", "reel_id"
 * (the ReelGood slug, for where to watch it).
 */
class TvShowActivity : BaseActivity() {

    override var layout = R.layout.activity_tvshow

    @JvmField
    var user: FirebaseUser? = FirebaseAuth.getInstance().currentUser

    /** The user's rating of the show; 0 when it is not rated. */
    @JvmField
    var rating = 0f

    val tvShowId by lazy { intent.getIntExtra("id", 0) }

    val tvShowModel by lazy { createViewModel(TvShowViewModel::class.java, this) }

    private val nome by lazy { intent.getStringExtra("tvshow_nome") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        supportActionBar?.title = nome
        val pager = findViewById<ViewPager>(R.id.viewpager_tvshow)
        // With this behaviour only the visible page is resumed, while the other page stays
        // started.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int): Fragment =
                (if (position == 0) TvShowFragment() else TvShowFragmentSeason()).apply { arguments = intent.extras }
            override fun getPageTitle(position: Int) = getString(if (position == 0) R.string.informacoes else R.string.temporadas)
        }
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)

        // The number tells TvShowActionClickListener which action the button stands for: 0 is the
        // watchlist, 1 the favourites and 2 the rating.
        findViewById<View>(ViewIds.menu_item_watchlist).setOnClickListener(TvShowActionClickListener(0, this))
        findViewById<View>(ViewIds.menu_item_favorite).setOnClickListener(TvShowActionClickListener(1, this))
        findViewById<View>(ViewIds.menu_item_rated).setOnClickListener(TvShowActionClickListener(2, this))
        // The numbers pair each stream with its handling in TvShowStateCallback: 0 for
        // favoriteData, 1 for firebaseData and 2 for watchedData.
        tvShowModel.favoriteData.observe(this, TvShowStateCallback<Any>(0, this))
        tvShowModel.firebaseData.observe(this, TvShowStateCallback<Any>(1, this))
        tvShowModel.watchedData.observe(this, TvShowStateCallback<Any>(2, this))
        // The observers are registered before load, so its first results reach them.
        tvShowModel.load(tvShowId)
        // ReelGood is queried only when the caller passed a slug.
        intent.getStringExtra("reel_id")?.let { tvShowModel.loadReelGood(it) }
    }

    fun closeMenu() = findViewById<FloatingActionMenu>(R.id.fab_menu).close(true)

    /** Puts the show in the user's [list]. */
    fun addTo(list: DatabaseReference) {
        // The child is keyed by the show id, so show 1399 lives under "1399". Adding twice
        // rewrites that one entry, and removeFrom deletes the same key.
        list.child("$tvShowId").setValue(hashMapOf("id" to tvShowId, "title" to nome))
    }

    /** Takes the show out of the user's [list]. */
    fun removeFrom(list: DatabaseReference) {
        list.child("$tvShowId").removeValue()
    }

    /** Asks for the user's rating of the show and keeps it, or removes it. */
    fun dialogSetRating() {
        val bar = RatingBar(this).apply {
            // Five stars in half steps allow ratings from 0 to 5 in steps of 0.5. The bar starts
            // at the stored rating.
            numStars = 5
            stepSize = 0.5f
            rating = this@TvShowActivity.rating
        }
        // Save writes id, title and nota to the rated list. Remove passes removeFrom to the
        // repository's readReference as the deletion to run.
        AlertDialog.Builder(this).setTitle(nome).setView(bar)
            .setPositiveButton(R.string.salvar) { _, _ ->
                tvShowModel.updateDbRef(tvShowId, hashMapOf("id" to tvShowId, "title" to nome, "nota" to bar.rating), TypeDataRef.RATED)
            }
            .setNegativeButton(R.string.remover) { _, _ -> tvShowModel.repository.readReference(::removeFrom) }
            .show()
    }
}
