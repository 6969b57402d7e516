/*
 * Supplies the holder and the binding for TV show entries in a delegating list adapter.
 * createViewHolder inflates item_lista. bindViewHolder sets the name, starts the poster load with
 * SeriePosterCallback reacting to its outcome, and attaches SerieClickListener.
 */
package list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import app.persons.adapter.ItemDelegate
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.squareup.picasso.Picasso
import domain.ListaItemSerie
import domain.ViewType

/** The TV show rows (type 1) of a TV grid: the poster, or the name when it fails; a tap opens the show. */
class SerieItemFactory : ItemDelegate {
    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder = SerieViewHolder(group)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, viewType: ViewType, context: Context?) {
        // The item must be a ListaItemSerie, and the holder must be a SerieViewHolder. Any other
        // type makes the casts here and below throw.
        val serie = viewType as ListaItemSerie
        with(holder.itemView) {
            findViewById<TextView>(ViewIds.title_filmes_lista).text = serie.name
            // The callback gets the row view. On either outcome it hides the progress bar, and on
            // failure it makes the title visible.
            Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(context, 3)) + serie.posterPath)
                .placeholder(R.drawable.poster)
                .into(findViewById<ImageView>(ViewIds.imgFilmes), SeriePosterCallback(this, holder as SerieViewHolder, serie))
            setOnClickListener(SerieClickListener(this, holder, serie))
        }
    }

    /**
     * Inflated without attaching, so the RecyclerView adds the row itself.
     */
    class SerieViewHolder(group: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_lista, group, false))
}
