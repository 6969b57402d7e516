/*
 * Opens a provider title page for a streaming source, choosing the address from the item's
 * references and the adapter's mediaType. It falls back to a title search when there is no item or
 * no references.
 */
package com.zalranor.stream.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.ProviderIds
import com.zalranor.stream.TypeEnumStream
import br.gartalor.models.domain.reelgood.movie.Availability

class StreamAbMovieNetflixAdapter(
    hindePrices: Boolean,
    buy: Boolean,
    val title: String,
    type: TypeEnumStream
) : BaseStreamAb(hindePrices, buy, type) {

    override val packageName: String
        get() = "com.netflix.mediaclient"

    /**
     * MOVIE and TV use that type's reference as the title id, while EP uses the TV id plus the
     * episode id as trackId, so TV id 123 and episode id 456 give title/123?trackId=456. The
     * chosen link then goes to deepLink, and its result is what gets parsed.
     */
    override val callClick: (data: Availability?, context: Context) -> Unit = { data, context ->
        val intent = Intent(Intent.ACTION_VIEW)
        val linkPlayer =  when (data) {
            null -> "https://www.netflix.com/search?q=${Uri.encode(title)}"
            else -> when (data.sourceData?.references) {
                null -> "https://www.netflix.com/search?q=${Uri.encode(title)}"
                else -> when (mediaType) {
                    TypeEnumStream.MOVIE -> "https://www.netflix.com/title/${referenceId(data, TypeEnumStream.MOVIE)}"
                    TypeEnumStream.TV -> "https://www.netflix.com/title/${referenceId(data, TypeEnumStream.TV)}"
                    TypeEnumStream.EP -> "https://www.netflix.com/title/${referenceId(data, TypeEnumStream.TV)}?trackId=${referenceId(data, TypeEnumStream.EP)}"
                }
            }
        }
        intent.data = Uri.parse(deepLink(data, linkPlayer))
        context.startActivity(intent)
    }

    override val labelRes: Int
        get() = ProviderIds.netflix_stream

}
