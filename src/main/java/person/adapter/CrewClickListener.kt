/*
 * Routes a tap on a crew credit by media type. TV items open TvShowActivity and movies open
 * MovieDetailsActivity, each given the id, the name or title, a reel_id and a poster color; any
 * other type shows a short error toast.
 */
package person.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Toast
import androidx.palette.graphics.Palette
import br.com.zalranor.filme.R
import domain.person.CrewItem
import filme.activity.MovieDetailsActivity
import rx.internal.util.UtilityFunctions
import tvshow.activity.TvShowActivity
import java.util.Locale

class CrewClickListener(val view: View, val holder: CrewAdapter.CrewViewHolder, val item: CrewItem?) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Matching is case-insensitive, so values such as "TV" or "Movie" also match. A null item
        // or mediaType makes the subject null and falls to else, which is why the branches can use
        // item without ?.
        when (item?.mediaType?.lowercase(Locale.getDefault())) {
            "tv" -> {
                view.context.startActivity(Intent(view.context, TvShowActivity::class.java).apply {
                    putExtra("color_top", (holder.posterImage.drawable as? BitmapDrawable)?.let {
                        Palette.Builder(it.bitmap).generate().swatches.last().rgb
                    } ?: 0)
                    putExtra("id", item.id)
                    putExtra("tvshow_nome", item.name)
                    putExtra("reel_id", "${item.originalName?.let { UtilityFunctions.slug(it) }}-${item.firstAirDate?.let { UtilityFunctions.year(it) }}")
                })
            }

            "movie" -> {
                view.context.startActivity(Intent(view.context, MovieDetailsActivity::class.java).apply {
                    putExtra("color_top", (holder.posterImage.drawable as? BitmapDrawable)?.let {
                        Palette.Builder(it.bitmap).generate().swatches.last().rgb
                    } ?: 0)
                    putExtra("id", item.id)
                    putExtra("nome_filme", item.title)
                    // Unlike the TV branch, the movie reel_id uses originalTitle and releaseDate;
                    // a missing part shows as "null", so with both missing the extra is
                    // "null-null".
                    putExtra("reel_id", "${item.originalTitle?.let { UtilityFunctions.slug(it) }}-${item.releaseDate?.let { UtilityFunctions.year(it) }}")
                })
            }

            else -> {
                // Reached for a null item, a null media type, or any value other than tv or movie.
                Toast.makeText(view.context, view.context.getString(R.string.ops), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
