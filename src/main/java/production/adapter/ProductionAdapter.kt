/*
 * Routes each list item to a delegate by its view type. The type picks the delegate that creates
 * the row and, again at bind time, the one that binds it.
 */
package production.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.movies.adapter.MixedListAdapter
import app.movies.adapter.MovieListAdapterDelegate
import app.persons.adapter.LoadingItemFactory
import domain.ViewType

/** A company's titles (a tap opens the movie), with the loading row while more pages remain. */
class ProductionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val loading: ViewType = MixedListAdapter.LOADING_FOOTER

    /** Starts with the loading row, which each page replaces. */
    val items = mutableListOf(loading)

    /**
     * Only type 1 and the loading row's type are mapped. getValue throws NoSuchElementException
     * for an item of any other type, both in onCreateViewHolder and in onBindViewHolder.
     */
    private val delegates = mapOf(1 to MovieListAdapterDelegate(), loading.viewType to LoadingItemFactory())

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates.getValue(viewType).createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates.getValue(items[position].viewType).bindViewHolder(holder, items[position], holder.itemView.context)
}
