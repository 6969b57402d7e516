/*
 * RecyclerView adapter that picks a delegate for each item by the item's viewType integer. The
 * delegates map holds 2 for the loading row and 1 for the person row, and both holder creation and
 * binding look the delegate up by that key. The list starts with one loading item, and callers
 * change items directly and send the notify calls themselves.
 */
package app.persons.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import domain.ViewType
import androidx.collection.SparseArrayCompat

class PersonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = ArrayList<ViewType>()
    var delegates = SparseArrayCompat<ItemDelegate>()
    val loadingType = LoadingViewType()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! throws if an item reports a viewType with no registered delegate.
        with(delegates.get(items[position].viewType)!!) {
            bindViewHolder(holder, items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(delegates.get(viewType, null)!!) {
            return createViewHolder(parent)
        }
    }

    init {
        delegates.put(
            2
            , LoadingItemFactory()
        )

        delegates.put(
            1
            , PersonItemFactory()
        )
        // The list starts with this loading row, and the page observer expects it to be the last
        // item.
        items.add(loadingType)
    }

    class LoadingViewType : ViewType {
        /**
         * Must match the key that LoadingItemFactory is registered under in init.
         */
        override fun getViewType(): Int = 2
    }

}
