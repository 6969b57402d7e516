/*
 * Shows a person's TV cast credits as a poster grid. Each bind starts a poster load through
 * UtilityFunctions.loadImage with callbacks built from the holder and item, then sets a
 * CastTvClickListener that opens the show. Unlike CastMovieAdapter, the list is non-null, so the
 * row count is simply its size and items need no null checks.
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
import pessoa.adapter.CastTvHideLambda
import pessoa.adapter.CastTvTextLambda
import rx.internal.util.UtilityFunctions

class CastTvAdapter(val context: Context, val personCredits: List<CastItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CastTvViewHolder(parent)

    override fun getItemCount() = personCredits.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holds because onCreateViewHolder builds only CastTvViewHolder.
        holder as CastTvViewHolder
        val item = personCredits[position]
        holder.apply {

            itemView.apply {

                // Same loader call as CastMovieAdapter, with R.drawable.poster_empty last. A loaded
                // poster gets its caption.
                UtilityFunctions.loadImage(
                    posterImage, item.posterPath, 5, CastTvTextLambda(holder, item), CastTvHideLambda(holder, item), R.drawable.poster_empty)
                // Replaced on every bind, so a recycled cell opens the show it currently displays.
                setOnClickListener(CastTvClickListener(this, holder, item))
            }
        }
    }


    /**
     * Inflates the same layout as the movie cast cell, so both grids look up the same three view
     * ids.
     */
    inner class CastTvViewHolder(parent: ViewGroup?) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.person_midias_filmes_layout, parent, false)) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_poster_grid)
        val posterImage: ImageView = itemView.findViewById(R.id.img_poster_grid)
        val titleText: TextView = itemView.findViewById(R.id.text_title_crew)

    }

}
