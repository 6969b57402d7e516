/*
 * Opens the TV show screen when a TV search row is tapped, sending the show's id, its name, a
 * header color and a reel_id.
 */
package app.search.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.palette.graphics.Palette
import app.search.adapter.TvShowViewBinder.TvShowHolder
import domain.search.SearchResult
import rx.internal.util.UtilityFunctions
import tvshow.activity.TvShowActivity

class TvShowClickListener(
    private val view: View,
    private val holder: TvShowHolder,
    private val series: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = view.context
        val intent = Intent(context, TvShowActivity::class.java)
        // The color is the last Palette swatch of the poster bitmap, or 0 when the poster holds no
        // BitmapDrawable.
        val drawable = (holder.poster.drawable as? BitmapDrawable)
        intent.putExtra(
            "color_top",
            if (drawable != null) {
                Palette.Builder(drawable.bitmap).generate().swatches.last().rgb
            } else 0
        )
        intent.putExtra("id", series.id)
        intent.putExtra("tvshow_nome", series.name)
        // reel_id is built as the slug of the original name, a hyphen, then the year of
        // firstAirDate.
        intent.putExtra(
            "reel_id",
            "${UtilityFunctions.slug(series.originalName)}-${UtilityFunctions.year(series.firstAirDate)}"
        )
        context.startActivity(intent)
    }

}
