/*
 * Shows a person's movie cast credits as a grid of posters. Each bind starts a poster load through
 * UtilityFunctions.loadImage with two callbacks built from the holder and item, then sets a
 * CastMovieClickListener that opens that movie. A null item list gives zero rows, so binding never
 * runs.
 */
package person.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import domain.person.CastItem
import pessoa.adapter.CastMovieHideLambda
import pessoa.adapter.CastMovieTextLambda
import rx.internal.util.UtilityFunctions

class CastMovieAdapter(val context: Context, val items: MutableList<CastItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CastMovieViewHolder(parent)

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder builds only CastMovieViewHolder.
        holder as CastMovieViewHolder
        // Only positions below getItemCount are bound, so when items is null no bind happens, and
        // the later item!! sees a real element.
        val item = items?.get(position)
        holder.apply {

            itemView.apply {

                // Gives R.drawable.poster_empty as the placeholder, where the crew and profile
                // adapters give 0 and mask 16. A loaded poster gets its caption.
                UtilityFunctions.loadImage(
                    posterImage, item?.posterPath, 5, CastMovieTextLambda(holder, item), CastMovieHideLambda(holder, item!!), R.drawable.poster_empty)
                // A new listener on every bind keeps a recycled cell tied to the item it now
                // shows.
                setOnClickListener(CastMovieClickListener(this, holder, item))
            }
        }
    }


    /**
     * Inner so it can inflate with the adapter's context; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    inner class CastMovieViewHolder(group: ViewGroup?) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.person_midias_filmes_layout, group, false)) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_poster_grid)
        val posterImage: ImageView = itemView.findViewById(R.id.img_poster_grid)
        val titleText: TextView = itemView.findViewById(R.id.text_title_crew)

    }

}
