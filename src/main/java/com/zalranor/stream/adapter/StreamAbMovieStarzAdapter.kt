/*
 * Opens a streaming source's movie page by passing the URL built by buildMovieUrl through
 * deepLink. On any exception it opens the item's stored web link, or the provider home page when
 * there is none.
 */
package com.zalranor.stream.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import br.gartalor.models.domain.reelgood.movie.Availability
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.ProviderIds
import com.zalranor.stream.TypeEnumStream

class StreamAbMovieStarzAdapter(
    hindePrices: Boolean,
    buy: Boolean,
    type: TypeEnumStream
) : BaseStreamAb(hindePrices, buy, type) {
    override val packageName: String
        get() = "com.starz.starzplay.android"

    override val callClick: (data: Availability?, context: Context) -> Unit = { data, context ->
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(deepLink(data, buildMovieUrl(this, data)))
            context.startActivity(intent)
        } catch (e: Exception) {
            val url = data?.sourceData?.links?.web ?: "https://www.starz.com/"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } }

    override val labelRes: Int
        get() = ProviderIds.starz

    companion object {
        /** Page de filmes Starz (`https://www.starz.com/movies/{id}`). */
        @JvmStatic
        fun buildMovieUrl(
            adapter: StreamAbMovieStarzAdapter,
            data: Availability?
        ): String {
            // References are read in web, android, ios order, but a present android entry stops
            // the search even when its movieId is null, so ios is consulted only when android is
            // absent. A movieId of 42 yields movies/42, and no id yields the home page.
            val movieId = data?.sourceData?.references?.let { refs ->
                refs.web?.movieId ?: refs.android.let { android -> if (android != null) android.movieId else refs.ios?.movieId }
            }
            return when { movieId != null -> "https://www.starz.com/movies/$movieId" else -> "https://www.starz.com/" }
        }
    }
}
