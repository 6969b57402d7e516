/*
 * Holds one row of the multi-type search list. The layout is inflated without attaching to the
 * parent because RecyclerView attaches rows itself. The four views are looked up once at
 * construction, so binding and the click listeners reuse them.
 */
package app.dynamiclink

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R

class SearchMultiViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.search_list_multi_adapter,
        parent,
        false
    )
) {

    /**
     * Each lookup throws if the layout id refers to a view of another type.
     */
    val poster: ImageView = itemView.findViewById(R.id.img_muitl_search)
    val name: TextView = itemView.findViewById(R.id.search_muitl_nome)
    val releaseDate: TextView = itemView.findViewById(R.id.search_muitl_data_lancamento)
    val originalTitle: TextView = itemView.findViewById(R.id.search_muitl_title_original)


}
