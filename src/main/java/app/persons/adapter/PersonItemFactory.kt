/*
 * Renders a person cell for the delegating list adapter: the name is set at once, and the photo
 * loads asynchronously with listeners that hide the cell's progress indicator on success or on
 * error.
 */
package app.persons.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import domain.PersonItem
import domain.ViewType
import galnebex.adapter.HidePersonProgressOnLoad
import galnebex.adapter.HidePersonProgressOnError
import rx.internal.util.UtilityFunctions

/** Delegate for a person row of the popular people list: photo and name; a tap opens the person. */
class PersonItemFactory : ItemDelegate {
    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder = PersonViewHolder(group)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, viewType: ViewType, context: Context?) {
        holder as PersonViewHolder
        // Only PersonItem entries may reach this delegate; any other item throws here.
        val item = viewType as PersonItem
        holder.name.text = item.name
        // Both listeners are built around the item view so they can find its progress indicator.
        UtilityFunctions.loadImage(holder.photo, item.profilePath, 3, HidePersonProgressOnLoad(holder.itemView), HidePersonProgressOnError(holder.itemView), 0, 16)
        // Rebuilt on every bind, so a recycled cell opens the person it now shows.
        holder.itemView.setOnClickListener(PersonClickListener(holder.itemView, item))
    }

    class PersonViewHolder(group: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(group.context).inflate(R.layout.person_popular_item, group, false)) {
        val photo: ImageView = itemView.findViewById(R.id.img_poster_grid)
        val name: TextView = itemView.findViewById(R.id.name_person)
    }
}
