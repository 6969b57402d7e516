/*
 * Contract for one row kind in a RecyclerView adapter: it builds that row's ViewHolder and binds a
 * ViewType item to it.
 */
package app.persons.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import domain.ViewType

interface ItemDelegate {
    fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder
    fun bindViewHolder(holder: RecyclerView.ViewHolder, viewType: ViewType, context: Context? = null)
}
