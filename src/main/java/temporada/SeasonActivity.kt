/*
 * Shows one season of a show and writes the user's watched marks for it. onCreate wires up the
 * list, the season checkbox and four observers on the view model, and only then asks the model to
 * load the show and season named in the extras. The user's data feeds two mapped streams: one for
 * the season's node and one for its visto flag. The writes from watchAll and watch both go through
 * model.update under the show's path.
 */
package temporada

import activity.BaseActivity
import android.os.Bundle
import android.widget.CheckBox
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.google.firebase.auth.FirebaseAuth
import domain.EpisodesItem
import domain.TvSeasons
import domain.UserSeasons
import domain.UserTvshow
import domain.fillAllUserEpTvshow
import domain.fillEpUserTvshow
import episode.EpisodeFragment
import episodio.EpsodioViewModel
import rx.internal.util.UtilityFunctions
import season.adapter.SeasonAdapter
import season.observers.ProgressObserver
import season.observers.SeasonFireObserver
import season.observers.SeasonStateObserver
import season.observers.SeasonUserObserver

/**
 * A season of a show: its episodes, each with the user's watched mark, a mark for the whole season,
 * and an episode's screen on a tap. Extras: "id" (show), "tvshow_nome", "temporada" (season number).
 */
class SeasonActivity : BaseActivity() {

    override var layout = R.layout.activity_temporada

    /**
     * This class never assigns it. watchAll checks that it is set, but watch and openEpisode read
     * it directly, so they must only run once it has been set.
     */
    lateinit var season: TvSeasons

    /**
     * This is the user's stored season, or null when none is stored. watchAll treats null as not
     * watched.
     */
    var userSeasons: UserSeasons? = null

    /**
     * This is 0 when the extra is missing, and seasonNumber behaves the same way.
     */
    val tvShowId by lazy { intent.getIntExtra("id", 0) }

    val showName: String? by lazy { intent.getStringExtra("tvshow_nome") }

    val seasonNumber by lazy { intent.getIntExtra("temporada", 0) }

    private val model by lazy { createViewModel(EpsodioViewModel::class.java, this) }

    fun viewModel() = model

    /** The show's path in the user's followed shows. */
    fun userPath() = "$tvShowId"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolBar()
        supportActionBar?.title = showName
        findViewById<RecyclerView>(ViewIds.recycleView_temporada).also {
            UtilityFunctions.setLinearLayout(it, false)
            it.adapter = SeasonAdapter(this)
        }
        findViewById<CheckBox>(R.id.temporada_assistida).setOnClickListener { watchAll() }
        model.loading.observe(this, ProgressObserver(this))
        model.seasonData.observe(this, SeasonStateObserver(this))
        // Both mapped streams follow userData, so every change to the user's data updates the
        // season-node observer and the flag observer. A missing visto reads as null.
        Transformations.map(model.userData) { it.child("seasons/$seasonNumber") }.observe(this, SeasonUserObserver(this))
        Transformations.map(model.userData) { it.child("seasons/$seasonNumber/visto").getValue() as Boolean? }
            .observe(this, SeasonFireObserver(this))
        // The load comes last so that the observers above are already in place for its first
        // results.
        model.load(tvShowId, seasonNumber)
    }

    /** Marks every episode watched, or unwatched when the season already is. */
    private fun watchAll() {
        if (!::season.isInitialized) return
        // The key is the season's path under the show: show 1399, season 2 gives "1399/seasons/2".
        // The last argument is true unless the stored season is already watched, so a null
        // userSeasons marks every episode watched.
        model.update(hashMapOf("${userPath()}/seasons/$seasonNumber" to fillAllUserEpTvshow(season, userSeasons, userSeasons?.isVisto != true)))
    }

    /** Marks episode [item] watched. */
    fun watch(item: EpisodesItem) {
        // Passing true marks item.id as watched. The user's whole show record is passed in for the
        // fill, or null when none is stored.
        val userSeason = fillEpUserTvshow(season, model.userData.value?.getValue(UserTvshow::class.java), true, item.id)
        model.update(hashMapOf("${userPath()}/seasons/$seasonNumber" to userSeason))
    }

    /** Shows episode [item] over the list. */
    fun openEpisode(item: EpisodesItem) {
        val episode = EpisodeFragment()
        episode.arguments = Bundle().apply {
            putInt("id", tvShowId)
            putInt("temporada", seasonNumber)
            putSerializable("episodio", item)
            // Rating is allowed only when a user is signed in.
            putBoolean("allow_rating", FirebaseAuth.getInstance().currentUser != null)
            putSerializable("season", season)
        }
        // replace puts the episode into its container, and addToBackStack lets Back return to the
        // list.
        supportFragmentManager.beginTransaction().replace(R.id.container_episodio, episode).addToBackStack(null).commit()
    }
}
