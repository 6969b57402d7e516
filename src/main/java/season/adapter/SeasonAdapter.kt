/*
 * Binds each episode to a row with its name and a watched checkbox. The user's episode records are
 * matched to the episodes by position, not by episode number. Marking an episode calls the
 * activity at once. Unmarking goes through a confirm dialog whose yes button WatchClickListener
 * handles.
 */
package season.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import domain.EpisodesItem
import domain.UserSeasons
import season.observers.WatchClickListener
import temporada.SeasonActivity

/**
 * A season's episodes, each with the user's watched mark. A tap on the mark marks the episode
 * watched, or asks before unmarking it; a tap elsewhere opens the episode.
 */
class SeasonAdapter(private val activity: SeasonActivity) : RecyclerView.Adapter<SeasonAdapter.EpisodeHolder>() {

    /**
     * Setting this or userSeasons does not redraw the list, so the caller has to notify the
     * adapter afterwards.
     */
    var episodes: List<EpisodesItem> = emptyList()

    var userSeasons: UserSeasons? = null

    class EpisodeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.episodio_item_nome)
        val watched: CheckBox = view.findViewById(R.id.episodio_item_visto)
    }

    override fun getItemCount() = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EpisodeHolder(LayoutInflater.from(activity).inflate(R.layout.item_episodio, parent, false))

    override fun onBindViewHolder(holder: EpisodeHolder, position: Int) {
        val item = episodes[position]
        // Null when there is no season record or fewer records than episodes, and either case
        // reads as not watched.
        val ep = userSeasons?.userEps?.getOrNull(position)
        holder.name.text = activity.getString(R.string.episodio_nome, item.episodeNumber, item.name)
        holder.watched.isChecked = ep?.isAssistido == true
        holder.itemView.setOnClickListener { activity.openEpisode(item) }
        holder.watched.setOnClickListener {
            if (ep?.isAssistido != true) activity.watch(item)
            else {
                // The click has already unchecked the box, so it is checked again until the yes
                // handler decides.
                holder.watched.isChecked = true
                val dialog = AlertDialog.Builder(activity).setMessage(R.string.desmarcar_episodio)
                    .setPositiveButton(R.string.sim, null).setNegativeButton(R.string.nao, null).show()
                // getButton returns the button only once the dialog is shown, so the yes listener
                // is set after show(). The no button just closes the dialog.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(WatchClickListener(dialog, activity, item, ep, position))
            }
        }
    }
}
