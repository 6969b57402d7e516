/*
 * Shows a person's crew credits, which can be movies or TV shows, as a poster grid. Each bind
 * starts a poster load and sets a CrewClickListener that picks the target screen from the item's
 * media type. A null list gives zero rows.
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
import domain.person.CrewItem
import pessoa.adapter.CrewHideLambda
import pessoa.adapter.CrewTextLambda
import rx.internal.util.UtilityFunctions

class CrewAdapter(val context: Context, val items: List<CrewItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CrewViewHolder(parent)

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holds because onCreateViewHolder builds only CrewViewHolder.
        holder as CrewViewHolder
        // Binding only reaches positions below getItemCount, so item is non-null whenever items
        // is; the listener still takes it as nullable.
        val item = items?.get(position)
        holder.apply {
            itemView.apply {
                // Both callbacks passed to loadImage hide the progress bar; a loaded poster gets its caption.
                UtilityFunctions.loadImage(
                    posterImage, item?.posterPath, 5, CrewTextLambda(holder, item), CrewHideLambda(holder, item), 0, 16)
                setOnClickListener(CrewClickListener(this, holder, item))
            }
        }
    }

    /**
     * Inflates crews_filmes_layout, which differs from the cast grids' layout but is read through
     * the same three view ids.
     */
    inner class CrewViewHolder(parent: ViewGroup?) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.crews_filmes_layout, parent, false)) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_poster_grid)
        val posterImage: ImageView = itemView.findViewById(R.id.img_poster_grid)
        val titleText: TextView = itemView.findViewById(R.id.text_title_crew)

    }

}
