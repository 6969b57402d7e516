/*
 * Drives a RecyclerView that mixes row kinds. Each item reports a view-type number, and the
 * delegate registered under that number creates and binds its holder. The list starts out holding
 * only the shared loading footer, so a new list shows a loading row. Callers append items to the
 * list and send the notify calls themselves.
 */
package app.movies.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.ItemDelegate
import app.persons.adapter.LoadingItemFactory
import app.trailers.ListItemDelegate
import domain.ViewType
import java.util.ArrayList
import androidx.collection.SparseArrayCompat

public class MixedListAdapter public constructor(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<ViewType> = ArrayList<ViewType>();

    val delegates: SparseArrayCompat<ItemDelegate> = SparseArrayCompat<ItemDelegate>();

    init {
        this.delegates.put(2, LoadingItemFactory());
        this.delegates.put(1, MovieListAdapterDelegate());
        this.delegates.put(3, ListItemDelegate());
        this.items.add(MixedListAdapter.LOADING_FOOTER);
    }

    public override fun getItemCount(): Int {
        return this.items.size;
    }

    public override fun getItemViewType(position: Int): Int {
        return this.items[position].getViewType();
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item whose type has no registered delegate is left unbound.
        val itemDelegate = this.delegates.get(this.items[position].getViewType());
        if (itemDelegate != null) {
            itemDelegate.bindViewHolder(holder, this.items[position], this.context);
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This throws for a type with no delegate, so every item's type must be one of the
        // registered keys 1, 2 or 3.
        val itemDelegate = this.delegates.get(viewType, null)!!;
        return itemDelegate.createViewHolder(parent);
    }

    companion object {
        @JvmField
        val LOADING_FOOTER: ViewType = object : ViewType {

            override fun getViewType(): Int {
                return 2;
            }
        }
    }
}
