/*
 * Delegate for the loading row: it inflates new_item_loading into a plain holder and needs no
 * binding step.
 */
package app.persons.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import domain.ViewType

class LoadingItemFactory : ItemDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(parent)
    }

    /**
     * Left empty because the loading layout takes nothing from the item, so the ViewType passed in
     * is ignored.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, viewType: ViewType, context: Context?) {
    }

    class LoadingViewHolder(group: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(group.context).inflate(R.layout.new_item_loading, group, false))
}
