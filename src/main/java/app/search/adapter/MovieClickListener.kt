/*
 * Opens the movie details screen when a movie search row is tapped. The intent carries a color
 * taken from the row's poster, plus the movie's id and title, and is started from the context of
 * the view passed in.
 */
package app.search.adapter

import android.content.Intent
import android.view.View
import app.search.adapter.MovieViewBinder.MovieHolder
import domain.search.SearchResult
import filme.activity.MovieDetailsActivity
import rx.internal.util.UtilityFunctions

class MovieClickListener(
    private val view: View,
    private val holder: MovieHolder,
    private val movie: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = view.context
        val intent = Intent(holder.itemView.context, MovieDetailsActivity::class.java)
        intent.putExtra("color_top", UtilityFunctions.imageColor(holder.poster))
        intent.putExtra("id", movie.id)
        intent.putExtra("nome_filme", movie.title)
        context.startActivity(intent)
    }

}
