/*
 * Drives the search result list by looking up a delegate for each view type: 0 for loading, 1 for
 * movie, 2 for TV show and 3 for person. getItemViewType reads the viewType of the item at a
 * position. onCreateViewHolder asks that type's delegate for a holder, and onBindViewHolder hands
 * the item and the activity to the same delegate.
 */
package app.search.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.ItemDelegate
import app.persons.adapter.LoadingItemFactory
import domain.ViewType
import androidx.collection.SparseArrayCompat

class ResultAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type -> delegate that creates and binds holders of that type
    var binders = SparseArrayCompat<ItemDelegate>()

    val items = ArrayList<ViewType>()

    init {

        binders.put(0, LoadingItemFactory())
        binders.put(
            1,
            MovieViewBinder()
        )
        binders.put(2, TvShowViewBinder())
        binders.put(
            3,
            PersonViewBinder()
        )

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A view type with no delegate in binders throws NullPointerException here and in
        // onCreateViewHolder.
        binders.get(items[position].viewType)!!.bindViewHolder(
            holder,
            this.items[position], activity
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return binders.get(viewType, null)?.createViewHolder(parent)!!
    }

}
