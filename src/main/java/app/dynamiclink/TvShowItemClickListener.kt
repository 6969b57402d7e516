/*
 * Opens TvShowActivity for a clicked search result with its id, its name, a reel_id and a poster
 * colour chosen as in PersonItemClickListener (0 when the poster holds no bitmap). The bound item
 * must be a SearchResult.
 */
package app.dynamiclink

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.palette.graphics.Palette
import domain.ViewType
import domain.search.SearchResult
import rx.internal.util.UtilityFunctions
import tvshow.activity.TvShowActivity

class TvShowItemClickListener(private val view: View, private val holder: SearchMultiViewHolder, private val viewType: ViewType): View.OnClickListener {
    override fun onClick(v: View) {
        val context = view.context
        val intent = Intent(view.context, TvShowActivity::class.java)
        val drawable = holder.poster.drawable
        intent.putExtra("color_top", (drawable as? BitmapDrawable)?.let { Palette.Builder(it.bitmap).generate().swatches.last().rgb } ?: 0)
        intent.putExtra("id", (viewType as SearchResult).id)
        intent.putExtra("tvshow_nome", viewType.name)
        // reel_id is the slug of originalName, a hyphen, then the year of firstAirDate; a null
        // firstAirDate puts the text null after the hyphen.
        intent.putExtra("reel_id", "${UtilityFunctions.slug(viewType.originalName)}-${viewType.firstAirDate?.let { UtilityFunctions.year(it) }}")
        context.startActivity(intent)
    }
}
