/*
 * Opens the person screen when a person search row is tapped, passing the person's id and name
 * along with a header color.
 */
package app.search.adapter

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.palette.graphics.Palette
import app.search.adapter.PersonViewBinder.PersonHolder
import domain.search.SearchResult
import pessoa.activity.PersonActivity

class PersonClickListener(
    private val view: View,
    private val holder: PersonHolder,
    private val person: SearchResult
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = view.context
        val intent = Intent(view.context, PersonActivity::class.java)
        // The color comes from the last swatch that Palette finds in the poster bitmap, computed
        // on the click thread. If the poster does not hold a BitmapDrawable, 0 is sent.
        val drawable = (holder.poster.drawable as? BitmapDrawable)
        intent.putExtra(
            "color_top",
            if (drawable != null) {
                Palette.Builder(drawable.bitmap).generate().swatches.last().rgb
            } else 0
        )
        intent.putExtra("id", person.id)
        intent.putExtra("nome_person", person.name)
        context.startActivity(intent)
    }

}
