/*
 * Reads the user's entries from the snapshot the model keeps for this adapter's type, binds each
 * one to a poster cell, and sends removals back to that type's repository. update must be called
 * after the snapshot changes. lista decides both the text a long press shows and the removal
 * onConfirm performs.
 */
package lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import br.com.zalranor.filme.ViewIds
import domain.UserMedia
import jalmeRo.BindHideProgressLambda
import jalmeRo.BindLongClickLambda
import jalmeRo.BindShowTitleLambda
import jalmeRo.RemoveFromWatchLambda
import jalmeRo.RemoveFromFavoritesLambda
import jalmeRo.RemoveFromRatedLambda
import jalmeRo.SkipAddLambda
import jalmeRo.YourListViewModel
import loading.firebase.TypeDataRef
import rx.internal.util.UtilityFunctions

/**
 * The movies ([type] "movie") or the shows ("tvshow") of the user's list [lista], as [model] holds
 * them: each its poster, or its name when the poster can't be had. A long press asks whether to
 * take it out of the list, and OK does.
 */
class YourListAdapter(private val model: YourListViewModel, val type: String) :
    RecyclerView.Adapter<YourListAdapter.FavoriteViewHolder>() {

    /**
     * The activity sets this on each tab change. The default matches the first tab.
     */
    var lista = TypeDataRef.WATCH

    /**
     * Replaced only by update, and empty until the first update.
     */
    var items = emptyList<UserMedia>()
        private set

    inner class FavoriteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Exposes the adapter, so code that holds only a holder can reach it.
         */
        val outer get() = this@YourListAdapter
    }

    /** Shows the list as [model] now holds it. */
    fun update() {
        // A null snapshot gives an empty list, and children that don't map to UserMedia are
        // dropped by mapNotNull.
        items = model.getSnapshot(type)?.children?.mapNotNull { it.getValue(UserMedia::class.java) }.orEmpty()
        // The whole list is redrawn, since the snapshot gives no change detail.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FavoriteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_your_list, parent, false))

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val media = items[position]
        with(holder.itemView) {
            // Each bind resets the cell, showing the progress bar and hiding the title, before
            // loadImage is given the poster and two callbacks.
            UtilityFunctions.show(findViewById<ProgressBar>(ViewIds.progress))
            UtilityFunctions.hide(findViewById<TextView>(ViewIds.title))
            UtilityFunctions.loadImage(findViewById<ImageView>(R.id.img_poster), media.poster, 2,
                BindHideProgressLambda(this), BindShowTitleLambda(this, holder, media), R.drawable.poster)
            // The long-press text follows lista: the watchlist text, the favourites text, or the
            // rated text for anything else.
            BindLongClickLambda(this, holder, media)(when (lista) {
                TypeDataRef.WATCH -> R.string.tirar_watch
                TypeDataRef.FAVORITY -> R.string.tirar_favorite
                else -> R.string.tirar_rated
            })
        }
    }

    /** Takes the entry [id] out of the list. */
    fun onConfirm(id: Int) {
        // A type with no repository drops the removal.
        val repository = model.getRepository(type) ?: return
        when (lista) {
            // The add step is SkipAddLambda, which does nothing. The remove step deletes child id,
            // and the current snapshot goes along.
            TypeDataRef.WATCH -> repository.toggleWatch(SkipAddLambda, RemoveFromWatchLambda(id), id, model.getSnapshot(type))
            TypeDataRef.FAVORITY -> repository.toggleFavorite(SkipAddLambda, RemoveFromFavoritesLambda(id), id, model.getSnapshot(type))
            else -> repository.readReference(RemoveFromRatedLambda(id))
        }
    }
}
