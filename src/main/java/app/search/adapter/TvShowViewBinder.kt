/*
 * Creates and fills rows for TV show results, using the same search row layout as movies.
 * createViewHolder inflates it into a TvShowHolder that finds its child views once, and
 * bindViewHolder casts the item to SearchResult and calls bind. bind fills the poster, name,
 * original name, rating and first-air year, then attaches a TvShowClickListener that reads this
 * holder's poster on tap.
 */
package app.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.ItemDelegate
import br.com.zalranor.filme.R
import domain.ViewType
import domain.search.SearchResult
import rx.internal.util.UtilityFunctions

class TvShowViewBinder : ItemDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return (TvShowHolder(parent))
    }

    /**
     * holder must be a TvShowHolder and type a SearchResult, or the casts throw
     * ClassCastException. context is ignored.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, type: ViewType, context: Context?) {
        (holder as TvShowHolder).bind(type)
    }

    inner class TvShowHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_list_adapter, parent, false)
        ) {

        val poster: ImageView = itemView.findViewById(R.id.img_search)
        val name: TextView = itemView.findViewById(R.id.search_name)
        val releaseDate: TextView = itemView.findViewById(R.id.search_data_lancamento)
        val rating: TextView = itemView.findViewById(R.id.search_voto_media)
        val originalTitle: TextView = itemView.findViewById(R.id.search_title_original)
        val starGroup: androidx.constraintlayout.widget.Group = itemView.findViewById(R.id.group_star)

        fun bind(type: ViewType) {
            val item = type as SearchResult
            val view = itemView
            UtilityFunctions.loadImage(poster, item.posterPath, 4, null, null, R.drawable.poster_empty, 12)

            val originalName = item.originalName
            originalTitle.text = (originalName)

            val showName = item.name
            name.text = (showName)

            // The listener is replaced on each bind, so a recycled row opens the show it now
            // displays.
            view.setOnClickListener(
                TvShowClickListener(
                    view,
                    this,
                    item
                )
            )

            val ratingValue = item.voteAverage
            // A vote average of exactly 0 counts as no rating. The text is cleared and starGroup
            // is hidden instead of shown. A value of 8.1f shows as "8.1".
            rating.text = if (ratingValue != 0f) {
                UtilityFunctions.show(starGroup)
                ratingValue.toString()
            } else {
                UtilityFunctions.hide(starGroup)
                ""
            }

            // Only the year part of the first air date is shown
            val year = item.firstAirDate
            // The date view is shown first because a recycled holder may still be hidden from an
            // earlier show with a blank date.
            UtilityFunctions.show(releaseDate)
            // For example "2011-04-17" shows "2011", a blank value hides the view, and "20" is
            // shown unchanged.
            if (year.length >= 4) {
                releaseDate.text = (year.substring(0, 4))
            } else if (year.isBlank()) {
                UtilityFunctions.hide(releaseDate)
                releaseDate.text = ""
            } else {
                releaseDate.text = (year)
            }
        }
    }


}
