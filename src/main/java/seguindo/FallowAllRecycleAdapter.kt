/*
 * Merges two inputs into the shown list: the ordered ids of the shows a tab lists, and show data
 * that arrives one show at a time. A change to either rebuilds the list from scratch in id order,
 * skipping ids whose data has not arrived, and then redraws every row.
 */
package seguindo

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import domain.tvshow.TvshowMedia
import rx.internal.util.UtilityFunctions
import tvshow.activity.TvShowActivity

/**
 * The followed shows of a tab, in the order of [showIds], each once it is loaded ([put]): its
 * poster (its name when the poster cannot be shown) and its episode; a tap opens the show.
 */
class FallowAllRecycleAdapter : RecyclerView.Adapter<FallowAllRecycleAdapter.SeguindoViewHolder>() {

    /**
     * Keyed by show id, so put replaces an earlier entry for the same show. Entries stay here
     * after their id leaves showIds and come back if the id returns.
     */
    private val loaded = HashMap<Int, TvshowMedia>()

    private var items = listOf<TvshowMedia>()

    var showIds = listOf<Int>()
        set(value) {
            field = value
            refresh()
        }

    fun put(media: TvshowMedia) {
        loaded[media.tvshow.id] = media
        refresh()
    }

    private fun refresh() {
        // For example, ids [7, 3, 9] with only 3 and 7 loaded give the rows 7 and 3. Show 9
        // appears once it is put.
        items = showIds.mapNotNull { loaded[it] }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SeguindoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_seguindo, parent, false))

    override fun onBindViewHolder(holder: SeguindoViewHolder, position: Int) = holder.bind(items[position])

    class SeguindoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val poster: ImageView = view.findViewById(R.id.seguindo_poster)
        private val episode: TextView = view.findViewById(R.id.seguindo_episodio)

        fun bind(media: TvshowMedia) {
            // Hidden on every bind, since a recycled row may still show the title left by another
            // show's failed poster.
            UtilityFunctions.hide(itemView.findViewById(ViewIds.follow_title))
            // Size index 3, and mask 16 means no placeholder, so loadPoster falls back to the
            // empty poster. On failure FollowTitleLambda gets the row and the user's record.
            UtilityFunctions.loadPoster(poster, media.tvshow.posterPath, 3, EmptyAction, FollowTitleLambda(itemView, this, media.userTvshow), 0, 16)
            with(media.episode) {
                episode.text = itemView.context.getString(R.string.seguindo_episodio, seasonNumber, episodeNumber, name)
            }
            itemView.setOnClickListener {
                it.context.startActivity(Intent(it.context, TvShowActivity::class.java)
                    .putExtra("id", media.tvshow.id).putExtra("tvshow_nome", media.tvshow.name))
            }
        }
    }
}
