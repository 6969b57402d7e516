package list.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.persons.adapter.ItemDelegate
import app.persons.adapter.LoadingItemFactory
import app.trailers.TrailerItemFactory

import domain.ViewType

import w.f.i

class ItemListAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Reports 2, the key LoadingItemFactory is registered under in init.
         */
        val loadingViewType = object : ViewType {
            override fun getViewType(): Int {
                return 2
            }
        }
    }

    private val viewTypes = ArrayList<ViewType>()
    private val holderFactories = i<ItemDelegate>()

    init {
        holderFactories.g(2, LoadingItemFactory())
        holderFactories.g(1, SerieItemFactory())
        holderFactories.g(3, TrailerItemFactory())

        // The adapter starts with exactly one loading row.
        viewTypes.add(loadingViewType)
    }

    override fun getItemCount(): Int {
        return viewTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypes[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A view type with no registered factory binds nothing.
        holderFactories.d(viewTypes[position].getViewType())?.bindViewHolder(
            holder,
            viewTypes[position],
            context
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type with no registered factory throws here through the non-null assertion.
        return holderFactories.e(viewType, null)!!.createViewHolder(parent)
    }
}
