/*
 * Binds each PersonItem to an item_works row, one row per person in the given list, which the
 * adapter never changes.
 */
package elenco

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.persons.adapter.PersonClickListener
import br.com.zalranor.filme.R
import domain.PersonItem
import rx.internal.util.UtilityFunctions

/** The people of a cast or crew: photo, name and character or job; a tap opens the person. */
class WorksAdapter(private val people: List<PersonItem>) : RecyclerView.Adapter<WorksAdapter.WorksHolder>() {

    override fun getItemCount() = people.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WorksHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_works, parent, false))

    override fun onBindViewHolder(holder: WorksHolder, position: Int) {
        val person = people[position]
        holder.name.text = person.name
        // Cast members carry a character and crew members a job. The character wins when both are
        // set, and the text is empty when neither is.
        holder.role.text = person.character ?: person.job
        UtilityFunctions.loadImage(holder.photo, person.profilePath, 2, null, null, R.drawable.person, 12)
        // A new listener is set on every bind, so a recycled row opens the person it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(PersonClickListener(holder.itemView, person))
    }

    class WorksHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.img_works)
        val name: TextView = view.findViewById(R.id.nome_works)
        val role: TextView = view.findViewById(R.id.papel_works)
    }
}
