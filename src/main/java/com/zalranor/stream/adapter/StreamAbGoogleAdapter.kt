/*
 * On tap, opens a store movie details page when any platform reference carries a movie id, and a
 * search using the query otherwise. A source without an id searches within movies, while a null
 * source searches the whole store.
 */
package com.zalranor.stream.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import br.gartalor.models.domain.reelgood.movie.Availability
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.ProviderIds
import com.zalranor.stream.TypeEnumStream

class StreamAbGoogleAdapter(
    showLetter: Boolean,
    hasDividerGradient: Boolean,
    private val searchQuery: String?,
    type: TypeEnumStream
) : BaseStreamAb(showLetter, hasDividerGradient, type) {
    override val titleResId = ProviderIds.google
    override val packageName = "com.google.android.videos"

    override val clickAction: (Availability?, Context) -> Unit = { source, context ->
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = source?.run {
            // Web references win; the ios references are consulted only when the android
            // references object itself is null, not when its movieId is null.
            val movieId =
                sourceData?.references?.web?.movieId
                    ?: (sourceData?.references?.android ?: sourceData?.references?.ios)?.movieId
            movieId?.let { "https://play.google.com/store/movies/details/?id=$it" }
                ?: "https://play.google.com/store/search?q=${Uri.encode(searchQuery)}&c=movies"
        } ?: run {
            "https://play.google.com/store/search?q=${Uri.encode(searchQuery)}"
        }
        intent.data = Uri.parse(uri)
        context.startActivity(intent)
    }

}
