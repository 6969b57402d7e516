/*
 * Base for one streaming source in the where-to-watch list. Subclasses give the source's label,
 * app package and tap action; the base creates the row and binds its label and tap. Helpers pick a
 * web link or an id from the ReelGood availability data.
 */
package com.zalranor.stream

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stream.links.titleId
import br.gartalor.models.domain.reelgood.movie.Availability
import databinding.SourceItemBinding

/**
 * Version B's row of one source in the where-to-watch list: its label, its app, and what a tap opens
 * ([clickAction], given the source's ReelGood availability) for a title of [streamType].
 */
abstract class BaseStreamAb(showLetter: Boolean, hasDividerGradient: Boolean, val streamType: TypeEnumStream) {
    /**
     * String resource for the source's name shown on the row.
     */
    abstract val titleResId: Int
    abstract val packageName: String
    /**
     * Receives the row's availability, which may be null, and the row's context.
     */
    abstract val clickAction: (Availability?, Context) -> Unit

    /**
     * Open so a source can supply another holder.
     */
    open fun createViewHolder(parent: ViewGroup) =
        ViewHolder(parent.context, SourceItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    /** Shows the source's label; a tap opens the source. */
    fun bind(holder: ViewHolder, availability: Availability?) {
        // Set on every bind, because rows are reused across sources.
        holder.bind.sourceItem.sourceName = holder.context.getString(titleResId)
        // The lambda captures this bind's availability, so a reused row opens its current source.
        holder.bind.sourceItem.setOnClickListener { clickAction(availability, holder.context) }
    }

    /** The source's own page for the title when ReelGood gives one, else [default]. */
    fun deepLinkOrDefault(availability: Availability?, default: String) = availability?.sourceData?.links?.web ?: default

    /** The source's id of the movie, show or episode ([type]). */
    fun Availability.referenceId(type: TypeEnumStream) = titleId(type)

    /**
     * Keeps the context for strings and launches, and the binding for the row's views.
     */
    open class ViewHolder(val context: Context, val bind: SourceItemBinding) : RecyclerView.ViewHolder(bind.root)
}
