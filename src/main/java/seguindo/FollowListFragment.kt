/*
 * A base for the tabs of followed shows: a subclass supplies the model, the mapper from a snapshot
 * child to a followed show, and the filter on its episode. Each snapshot of the follows rebuilds
 * the tab. It maps and filters the follows, sets the empty text and the list order, then asks the
 * model for their media, which comes back show by show into the adapter.
 */
package seguindo

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseFragment
import br.com.zalranor.filme.R
import domain.UserEp
import domain.UserTvshow
import rx.internal.util.UtilityFunctions

/**
 * A tab of the followed shows: each show the user follows (read by [mapper]) that the tab [lists],
 * with the episode [episodeToShow] picks, loaded by the model; a tap opens the show. With none, the
 * empty text shows.
 */
abstract class FollowListFragment : BaseFragment() {

    abstract val model: FallowModel

    /**
     * Snapshot children it maps to null are dropped.
     */
    abstract val mapper: (Any?) -> UserTvshow?

    /** Whether this tab lists a show whose episode to show is [episode]. */
    open fun lists(episode: UserEp) = true

    private val adapter = FallowAllRecycleAdapter()

    override fun getLayoutId() = R.layout.fragment_seguindo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycle_seguindo).also {
            UtilityFunctions.setLinearLayout(it, false)
            it.adapter = adapter
        }
        val empty = view.findViewById<View>(R.id.seguindo_vazio)
        // Observed first, so that it hears the shows the model answers from its cache at once.
        model.tvshowMediaLive.observe(viewLifecycleOwner) { it?.let(adapter::put) }
        model.firebaseMediaLive.observe(viewLifecycleOwner) { snapshot ->
            val follows = snapshot?.children?.mapNotNull(mapper).orEmpty()
                .map { it to it.episodeToShow() }.filter { lists(it.second) }
            empty.visibility = if (follows.isEmpty()) View.VISIBLE else View.GONE
            adapter.showIds = follows.map { it.first.id }
            // The order is set before fetching, so each show that arrives already has its place.
            model.fetchMedia(follows)
        }
    }
}

/**
 * The episode a followed show is listed with: the first of the user's episode records not yet
 * watched, else the last one (watched); the first episode when nothing is recorded.
 */
fun UserTvshow.episodeToShow(): UserEp {
    val eps = seasons.orEmpty().filterNotNull().flatMap { it.userEps.orEmpty() }
    // For example, records for episodes 1 watched, 2 and 3 unwatched give episode 2, and records
    // all watched give the last one.
    return eps.firstOrNull { !it.isAssistido } ?: eps.lastOrNull() ?: UserEp(seasonNumber = 1, episodeNumber = 1)
}
