/*
 * Opens TvShowActivity when a series item is clicked, passing the series id, the name, a
 * slug-and-year key and a colour taken from the item's poster palette.
 */
package list.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView

import br.com.zalranor.filme.ViewIds

import domain.ListaItemSerie

import rx.internal.util.UtilityFunctions

import tvshow.activity.TvShowActivity

import androidx.palette.graphics.Palette

class SerieClickListener(
    private val itemView: View,
    holder: SerieItemFactory.SerieViewHolder,
    private val serie: ListaItemSerie?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(itemView.context, TvShowActivity::class.java)
        // Only a BitmapDrawable yields a palette colour; any other drawable, or none, sends 0 as
        // color_top.
        val image = itemView.findViewById<ImageView>(ViewIds.imgFilmes).drawable
        // Top colour taken from the last swatch of the image's palette
        intent.putExtra("color_top", if (image is BitmapDrawable) Palette.Builder(image.bitmap).generate().swatches.last().rgb else 0)
        intent.putExtra("id", serie?.id)
        intent.putExtra("tvshow_nome", serie?.name)
        // A null value prints as the text null inside the template, so a series with no
        // firstAirDate gives a key like slug-null.
        intent.putExtra("reel_id", "${serie?.originalName?.let { UtilityFunctions.slug(it) }}-${serie?.firstAirDate?.let { UtilityFunctions.year(it) }}")
        itemView.context.startActivity(intent)
    }
}
