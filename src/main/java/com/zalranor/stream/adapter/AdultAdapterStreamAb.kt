/*
 * Opens the provider's website for a tapped availability, building the video path from the
 * source's reference ids according to the adapter's stream kind. A null source goes straight to
 * the home page. A source without references is reported using the search query and then also
 * falls back to the home page.
 */
package com.zalranor.stream.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import br.gartalor.models.domain.reelgood.movie.Availability
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.ProviderIds
import com.zalranor.stream.TypeEnumStream
import utils.reportMissingSource

class AdultAdapterStreamAb(
    showLetter: Boolean,
    hasDividerGradient: Boolean,
    private val searchQuery: String?,
    type: TypeEnumStream
) : BaseStreamAb(showLetter, hasDividerGradient, type) {
    override val titleResId = ProviderIds.adult_swim
    override val packageName = "com.adultswim.videoapp.android"

    override val clickAction: (Availability?, Context) -> Unit = { source, context ->
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = source?.run {
            // No references to build a link from
            if (this.sourceData?.references == null) {
                // A missing reference is reported, and the site's home page opens instead.
                searchQuery?.reportMissingSource()
                // Returning null from run sends the elvis below to the home page URL.
                return@run null
            }

            // The when covers all three kinds, so the stream kind always selects one path shape.
            when (streamType) {
                TypeEnumStream.MOVIE ->
                    "http://www.adultswim.com/videos/${this.referenceId(TypeEnumStream.MOVIE)}"
                TypeEnumStream.TV ->
                    "http://www.adultswim.com/videos/${this.referenceId(streamType)}"
                // An episode path nests the show reference before the episode reference; show id
                // "a" with episode id "b" gives videos/a/b.
                TypeEnumStream.EP ->
                    "http://www.adultswim.com/videos/${this.referenceId(TypeEnumStream.TV)}/${this.referenceId(streamType)}"

            }
        } ?: run {
            "http://www.adultswim.com/"
        }
        intent.data = Uri.parse(uri)
        context.startActivity(intent)
    }
}
