/*
 * Shows a list's ad row as plain text, with one line per native ad in the row giving that ad's
 * headline.
 */
package app.trailers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.ItemDelegate
import br.com.zalranor.filme.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import domain.ViewType
import domain.movie.ListAd

/** The ad rows (type 3) of a list: the headlines of the native ads the row holds. */
class ListItemDelegate : ItemDelegate {
    /**
     * The anonymous holder adds nothing to the inflated view. Binding casts that view to TextView,
     * so item_anuncio's root must be a TextView.
     */
    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_anuncio, group, false)) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, viewType: ViewType, context: Context?) {
        (holder.itemView as TextView).text = (viewType as ListAd).ads.joinToString("\n") { (it as UnifiedNativeAd).headline.orEmpty() }
    }
}
