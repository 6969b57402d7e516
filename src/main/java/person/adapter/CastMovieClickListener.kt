/*
 * Opens MovieDetailsActivity for a cast movie credit, passing its id and title plus a color
 * sampled from the poster now shown in the holder.
 */
package person.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.palette.graphics.Palette
import domain.person.CastItem
import filme.activity.MovieDetailsActivity

class CastMovieClickListener(
    val view: View,
    val holder: CastMovieAdapter.CastMovieViewHolder,
    val item: CastItem?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.context.startActivity(Intent(view.context, MovieDetailsActivity::class.java).apply {
            // If the image view holds no BitmapDrawable the extra is 0; otherwise Palette runs
            // synchronously during the click and the RGB of the last swatch is sent.
            putExtra("color_top", (holder.posterImage.drawable as? BitmapDrawable)?.let {
                Palette.Builder(it.bitmap).generate().swatches.last().rgb
            } ?: 0)
            putExtra("id", item?.id)
            putExtra("nome_filme", item?.title)
        })
    }
}
