/*
 * Holds the pages of a list as they arrive. Each page is appended, and the server's total decides
 * whether a loading row follows the entries. Entry rows reuse MainRowAdapter's holder and the
 * item_main layout. A tap picks the show or the movie screen from the entry's media type.
 */
package lista.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import app.persons.adapter.LoadingItemFactory
import br.com.zalranor.filme.R
import br.gartalor.models.domain.list.ListItem
import com.squareup.picasso.Picasso
import filme.activity.MovieDetailsActivity
import home.MainRowAdapter
import tvshow.activity.TvShowActivity

/**
 * The entries of a TMDB list: poster and title, and a loading row while the list has more; a tap
 * opens the movie or the TV show.
 */
class ListsAdapterDelegate(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<ListItem>()
    private var totalResults = 0

    /**
     * Pages are appended in call order and the list is never cleared, so each page must be added
     * once. The total is replaced by the latest value.
     */
    fun addItems(results: List<ListItem>, totalResults: Int) {
        items.addAll(results)
        this.totalResults = totalResults
        notifyDataSetChanged()
    }

    /**
     * Example: 20 items with a totalResults of 45 give 21 rows, the last being the loading row.
     * Once 45 items are held, that row goes away.
     */
    override fun getItemCount() = items.size + if (items.size < totalResults) 1 else 0

    /**
     * Only the position past the last item, the loading row, gets type 2.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) 1 else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 2) LoadingItemFactory().createViewHolder(parent)
        else MainRowAdapter.Holder(LayoutInflater.from(activity).inflate(R.layout.item_main, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row carries no data, so binding skips it.
        if (holder !is MainRowAdapter.Holder) return
        val item = items[position]
        // Movies carry a title and shows carry a name. The title wins when both are set.
        holder.title.text = item.title ?: item.name
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(activity, 3)) + item.posterPath)
            .placeholder(R.drawable.poster).into(holder.poster)
        holder.itemView.setOnClickListener {
            // Only a mediaType of "tv" opens a show. Any other value, null included, opens movie
            // details.
            val intent = if (item.mediaType == "tv") Intent(activity, TvShowActivity::class.java).putExtra("tvshow_nome", item.name)
            else Intent(activity, MovieDetailsActivity::class.java).putExtra("nome_filme", item.title)
            // Both screens receive the entry's id under the same key, "id".
            activity.startActivity(intent.putExtra("id", item.id))
        }
    }
}
