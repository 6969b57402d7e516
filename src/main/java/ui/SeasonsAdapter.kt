/*
 * Lists a show's seasons, followed by a progress row while loading is on. Setting seasons or
 * userTvshow redraws every row. Each season row reads its checked state from userTvshow by season
 * number, and sends taps either to onClick or to SeasonActivity.
 */
package ui

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import domain.TvSeasons
import domain.UserTvshow
import temporada.SeasonActivity

/**
 * A show's seasons, each with the user's watched mark; a tap on the mark hands on its position, the
 * season's id and its number, and a tap elsewhere opens the season with the show's extras. While
 * [loading], a progress row follows the seasons.
 */
class SeasonsAdapter(
    private val activity: Activity,
    private val color: Int,
    private val onClick: (Int, Int, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list redraws all rows.
     */
    var seasons: List<TvSeasons> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Assigning a new user record redraws all the checkboxes.
     */
    var userTvshow: UserTvshow? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Setting this alone does not notify the list; the row count only changes on the next redraw.
     */
    var loading = false

    class SeasonHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.temporada_nome)
        val watched: CheckBox = view.findViewById(R.id.temporada_visto)
    }

    /**
     * Example: 8 seasons while loading give 9 rows, the last being the progress row.
     */
    override fun getItemCount() = seasons.size + if (loading) 1 else 0

    /**
     * Type 1 is a season row and type 2 is the progress row.
     */
    override fun getItemViewType(position: Int) = if (position < seasons.size) 1 else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) SeasonHolder(LayoutInflater.from(activity).inflate(R.layout.item_temporada, parent, false))
        else object : RecyclerView.ViewHolder(ProgressBar(activity)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The progress row has nothing to bind.
        if (holder !is SeasonHolder) return
        val season = seasons[position]
        holder.name.text = season.name
        holder.watched.buttonTintList = ColorStateList.valueOf(color)
        // The user's seasons are looked up by season number, not by row. A missing entry or a
        // missing record leaves the checkbox unchecked.
        holder.watched.isChecked = userTvshow?.seasons?.getOrNull(season.seasonNumber)?.isVisto == true
        holder.watched.setOnClickListener { onClick(position, season.id, season.seasonNumber) }
        holder.itemView.setOnClickListener {
            // putExtras copies this screen's extras, such as id and tvshow_nome, and then
            // temporada is added for the tapped season.
            activity.startActivity(Intent(activity, SeasonActivity::class.java).putExtras(activity.intent)
                .putExtra("temporada", season.seasonNumber))
        }
    }
}
