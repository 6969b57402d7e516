/*
 * A provider row that inflates its own item binding and, on tap, opens a view intent whose URI
 * comes from deepLinkOrDefault given the source and a fixed default link. The click lambda is
 * created on first access and then reused for later taps.
 */
package com.zalranor.stream.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import br.gartalor.models.domain.reelgood.movie.Availability
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.ProviderIds
import com.zalranor.stream.TypeEnumStream
import databinding.SourceItemBinding

class FuboAdapterStreamAb(
    showLetter: Boolean,
    hasDividerGradient: Boolean,
    type: TypeEnumStream
) : BaseStreamAb(showLetter, hasDividerGradient, type) {
    override val packageName = ""
    override val titleResId: Int = ProviderIds.fubo_tv

    /**
     * Inflates the item layout from the parent's context and wraps the binding in a ViewHolder
     * built with that same context.
     */
    override fun createViewHolder(parent: ViewGroup) =
        SourceItemBinding.inflate(LayoutInflater.from(parent.context), parent).run {
            ViewHolder(parent.context, this)
        }

    /**
     * By lazy, the lambda is created the first time clickAction is read rather than when the
     * adapter is constructed.
     */
    override val clickAction: (Availability?, Context) -> Unit by lazy {
        { source, context ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(deepLinkOrDefault(source, "https://link.fubo.tv/"))
            context.startActivity(intent)
        }
    }
}
