/*
 * On tap, opens the provider's watch page for the source's reference id of the current stream
 * kind, or its welcome page otherwise.
 */
package com.zalranor.stream.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import br.gartalor.models.domain.reelgood.movie.Availability
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.ProviderIds
import com.zalranor.stream.TypeEnumStream

class MovieHuluAdapterStreamAb(
    showLetter: Boolean,
    hasDividerGradient: Boolean,
    type: TypeEnumStream
) : BaseStreamAb(showLetter, hasDividerGradient, type) {
    override val titleResId: Int = ProviderIds.hulu
    override val packageName = "com.hulu.plus"

    /**
     * The watch URL is used only when both the source and its reference id are non-null; an id of
     * 123 gives /watch/123.
     */
    override val clickAction: (Availability?, Context) -> Unit = { source, context ->
        val intent = Intent(Intent.ACTION_VIEW)
        val uri =
            source?.referenceId(streamType)?.let { "http://www.hulu.com/watch/$it" } ?: "https://www.hulu.com/welcome"
        intent.data = Uri.parse(uri)
        context.startActivity(intent)
    }

}
