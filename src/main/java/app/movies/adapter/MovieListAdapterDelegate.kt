/*
 * Renders movie cells for a delegating list adapter: createViewHolder inflates a cell and
 * bindViewHolder fills it for one item. The poster loads asynchronously at size index 3, and
 * Picasso's callback decides what the cell shows once loading ends.
 */
package app.movies.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import app.persons.adapter.ItemDelegate
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import domain.ViewType
import domain.movie.ListaItemFilme

/** The movie rows (type 1) of a movie grid: the poster, or the title when it fails; a tap opens the movie. */
class MovieListAdapterDelegate : ItemDelegate {
    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder = MovieHolder(group)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, viewType: ViewType, context: Context?) {
        // This delegate handles only ListaItemFilme items; any other item throws here.
        val movie = viewType as ListaItemFilme
        with(holder as MovieHolder) {
            title.text = movie.title
            // Index 3 selects the w342 size, and the poster path is appended to that base.
            Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(context, 3)) + movie.posterPath)
                .placeholder(R.drawable.poster).into(poster, object : Callback {
                    override fun onSuccess() {
                        // Once the poster is shown, only the spinner needs to go.
                        progress.visibility = View.GONE
                    }

                    override fun onError(e: Exception?) {
                        progress.visibility = View.GONE
                        // The title takes the place of the missing poster.
                        title.visibility = View.VISIBLE
                    }
                })
            // A new listener on every bind, so a recycled cell opens the movie it now shows.
            itemView.setOnClickListener(MoviePosterClickListener(itemView, this, movie))
        }
    }

    class MovieHolder(group: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_lista, group, false)) {
        /**
         * Looked up once per holder, not on every bind.
         */
        val poster: ImageView = itemView.findViewById(ViewIds.imgFilmes)
        val progress: View = itemView.findViewById(ViewIds.progress_filmes_lista)
        val title: TextView = itemView.findViewById(ViewIds.title_filmes_lista)
    }
}
