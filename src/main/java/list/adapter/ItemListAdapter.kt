/*
 * Drives a RecyclerView from a list of ViewType entries: each entry's integer type selects an
 * ItemDelegate from a sparse array, and that delegate creates and binds the holder.
 */
package list.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.persons.adapter.ItemDelegate
import app.persons.adapter.LoadingItemFactory
import app.trailers.ListItemDelegate

import domain.ViewType

import androidx.collection.SparseArrayCompat

class ItemListAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Single shared instance whose type 2 matches the key LoadingItemFactory is registered
         * under, so this entry renders through that delegate.
         */
        val loadingViewType = object : ViewType {
            override fun getViewType(): Int {
                return 2
            }
        }
    }

    /**
     * Public and mutable; callers edit it directly, and getItemCount, getItemViewType and
     * onBindViewHolder all read it by position.
     */
    val viewTypes = ArrayList<ViewType>()
    private val holderFactories = SparseArrayCompat<ItemDelegate>()

    init {
        holderFactories.put(2, LoadingItemFactory())
        holderFactories.put(1, SerieItemFactory())
        holderFactories.put(3, ListItemDelegate())

        // The list starts with one loading entry, so getItemCount returns 1 before any data is
        // added.
        viewTypes.add(loadingViewType)
    }

    override fun getItemCount(): Int {
        return viewTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypes[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A type with no registered delegate makes the safe call do nothing, so the holder is left
        // unbound.
        holderFactories.get(viewTypes[position].getViewType())?.bindViewHolder(
            holder,
            viewTypes[position],
            context
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The non-null assertion throws for any type without a delegate; init registers only 1, 2
        // and 3.
        return holderFactories.get(viewType, null)!!.createViewHolder(parent)
    }
}
