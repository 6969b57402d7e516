/*
 * Opens TvShowActivity for a TV cast credit, passing its id, its name, a reel_id built from the
 * original name and first air date, and a color taken from the poster's bitmap.
 */
package person.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.palette.graphics.Palette
import domain.person.CastItem
import rx.internal.util.UtilityFunctions
import tvshow.activity.TvShowActivity

class CastTvClickListener(
    val view: View,
    val holder: CastTvAdapter.CastTvViewHolder,
    val item: CastItem,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.context.startActivity(Intent(view.context, TvShowActivity::class.java).apply {
            // With no BitmapDrawable in the image view the color is 0; otherwise the last swatch
            // that Palette generates during the click supplies it.
            putExtra("color_top", (holder.posterImage.drawable as? BitmapDrawable)?.let {
                Palette.Builder(it.bitmap).generate().swatches.last().rgb
            } ?: 0)
            putExtra("id", item.id)
            putExtra("tvshow_nome", item.name)
            // Built from nameOriginal and firstAirDate. A null part shows as "null" in the
            // template.
            putExtra("reel_id", "${item.nameOriginal?.let { UtilityFunctions.slug(it) }}-${item.firstAirDate?.let { UtilityFunctions.year(it) }}")
        })
    }
}
