/*
 * Opens the movie details screen when a poster row is tapped. It passes the movie id and a top
 * colour taken from the poster already shown in that row.
 */
package app.movies.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.palette.graphics.Palette
import br.com.zalranor.filme.ViewIds
import domain.movie.ListaItemFilme
import filme.activity.MovieDetailsActivity

public class MoviePosterClickListener public constructor(val view: View, holder: MovieListAdapterDelegate.MovieHolder, val movieItem: ListaItemFilme) : View.OnClickListener {
    public override fun onClick(view: View) {
        // Context and image lookup use the row view given to the constructor, not the view passed
        // to onClick.
        val intent = Intent(this.view.context, MovieDetailsActivity::class.java);
        intent.putExtra("id", this.movieItem.id);
        val imgFilmes = this.view.findViewById<ImageView>(ViewIds.imgFilmes);
        val drawable = (imgFilmes.drawable as? BitmapDrawable);
        // Top colour comes from the poster's last palette swatch.
        val topColor = if (drawable != null) Palette.Builder(drawable.bitmap).generate().swatches.last().rgb else 0;
        intent.putExtra("color_top", topColor);
        this.view.context.startActivity(intent);
    }
}
