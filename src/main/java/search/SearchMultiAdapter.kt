/*
 * Binds each search result to a row. It picks the image and placeholder by the result's kind,
 * falls back from movie fields to TV fields for names and dates, and sets a click listener chosen
 * by the same kind. The results come in at construction, and the adapter only reads them.
 */
package search

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dynamiclink.MovieItemClickListener
import app.dynamiclink.PersonItemClickListener
import app.dynamiclink.SearchMultiViewHolder
import app.dynamiclink.TvShowItemClickListener
import br.com.zalranor.filme.R
import domain.search.SearchMulti
import rx.internal.util.UtilityFunctions

/**
 * The live results of the search dialog: a movie, TV show or person a row, each opening its screen.
 */
class SearchMultiAdapter(private val activity: Activity, private val multi: SearchMulti) :
    RecyclerView.Adapter<SearchMultiViewHolder>() {

    override fun getItemCount() = multi.results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SearchMultiViewHolder(parent)

    override fun onBindViewHolder(holder: SearchMultiViewHolder, position: Int) {
        val item = multi.results[position]
        // Type 3 is drawn as a person. Every other type uses the poster path and the empty poster.
        val person = item.viewType == 3
        // Size index 2 is used, and mask 12 sets bits 4 and 8, meaning no callbacks, so nothing
        // runs when the image loads or fails.
        UtilityFunctions.loadImage(holder.poster, if (person) item.profilePath else item.posterPath, 2, null, null,
            if (person) R.drawable.person else R.drawable.poster_empty, 12)
        holder.name.text = item.title ?: item.name
        holder.originalTitle.text = item.originalTitle ?: item.originalName
        // The movie release date is used unless it is empty, then the show's first air date. year
        // keeps the first four characters.
        holder.releaseDate.text = UtilityFunctions.year(item.releaseDate.ifEmpty { item.firstAirDate })
        val view = holder.itemView
        view.setOnClickListener(
            when (item.viewType) {
                // Any type other than 1 and 2 falls to the person listener.
                1 -> MovieItemClickListener(view, holder, item)
                2 -> TvShowItemClickListener(view, holder, item)
                else -> PersonItemClickListener(view, holder, item)
            }
        )
    }
}
