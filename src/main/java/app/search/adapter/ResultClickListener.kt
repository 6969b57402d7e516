/*
 * Handles taps on a known-for poster inside a person row. A "movie" item opens the movie details
 * screen and a "tv" item opens the TV show screen; any other mediaType does nothing.
 */
package app.search.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.palette.graphics.Palette
import app.search.adapter.PersonViewBinder.PersonHolder
import domain.search.KnownFor
import filme.activity.MovieDetailsActivity
import rx.internal.util.UtilityFunctions
import tvshow.activity.TvShowActivity

class ResultClickListener(
    private val item: KnownFor,
    private val holder: PersonHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = holder.knownForContainer.context
        if (item.mediaType == "movie") {
            val intent = Intent(holder.itemView.context, MovieDetailsActivity::class.java)
            // The header color comes from the person row's poster, since the holder passed in is
            // the PersonHolder. 0 is sent when that image is not a BitmapDrawable.
            val color = (holder.poster.drawable as? BitmapDrawable)?.let {
                Palette.Builder(it.bitmap).generate().swatches.last().rgb
            } ?: 0
            intent.putExtra("color_top", color)
            intent.putExtra("id", item.id)
            intent.putExtra("nome_filme", item.title)
            context.startActivity(intent)
        } else if (item.mediaType == "tv") {
            val intent = Intent(context, TvShowActivity::class.java)


            val color = (holder.poster.drawable as? BitmapDrawable)?.let {
                Palette.Builder(it.bitmap).generate().swatches.last().rgb
            } ?: 0
            intent.putExtra("color_top", color)
            intent.putExtra("id", item.id)
            intent.putExtra("tvshow_nome", item.name)

            // reel_id joins the slug of the original name and the year of the first air date with
            // a hyphen, the same form that TvShowClickListener sends.
            intent.putExtra(
                "reel_id",
                "${UtilityFunctions.slug(item.originalName)}-${UtilityFunctions.year(item.firstAirDate)}"
            )
            context.startActivity(intent)
        }
    }

}
