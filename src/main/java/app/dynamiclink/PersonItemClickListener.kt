/*
 * Opens PersonActivity for a clicked search result with its id and name. The bound item must be a
 * SearchResult, or the cast before reading the id throws.
 */
package app.dynamiclink

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.palette.graphics.Palette
import domain.ViewType
import domain.search.SearchResult
import pessoa.activity.PersonActivity

class PersonItemClickListener(private val view: View, private val holder: SearchMultiViewHolder, private val viewType: ViewType): View.OnClickListener {
    override fun onClick(v: View?) {
        val context = view.context
        val intent = Intent(view.context, PersonActivity::class.java)
        val drawable = holder.poster.drawable
        // A poster without a BitmapDrawable, including one with no drawable, sends 0; otherwise
        // the rgb of the last Palette swatch is sent.
        intent.putExtra("color_top", (drawable as? BitmapDrawable)?.let { Palette.Builder(it.bitmap).generate().swatches.last().rgb } ?: 0)
        intent.putExtra("id", (viewType as SearchResult).id)
        intent.putExtra("nome_person", viewType.name)
        context.startActivity(intent)
    }
}
