/*
 * Opens a product page for a streaming source using the movie id from its references, read in web,
 * android, ios order. It opens the store home page when no item or id is found.
 */
package com.zalranor.stream.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import br.gartalor.models.domain.reelgood.movie.Availability
import com.zalranor.stream.BaseStreamAb
import com.zalranor.stream.ProviderIds
import com.zalranor.stream.TypeEnumStream

class StreamMovieAmazonAdapter(
    hindePrices: Boolean,
    buy: Boolean,
    type: TypeEnumStream
) : BaseStreamAb(hindePrices, buy, type) {

    override val packageName: String
        get() = ""

    /**
     * This handler uses no deepLink and no exception fallback, so the built link is parsed and
     * launched directly.
     */
    override val callClick: (data: Availability?, context: Context) -> Unit = { data, context ->
        val intent = Intent(Intent.ACTION_VIEW)
        val currentLink =  when {
            // references.let runs even when references is null, so refs is null-checked inside
            // before the web, android and ios ids are tried.
            data != null -> data.sourceData?.references.let{ refs ->
                refs?.web?.movieId ?: refs?.android.let { android -> if (android != null) android.movieId else refs?.ios?.movieId }
            }?.let { "https://www.amazon.com/gp/product/$it?tag=YOUR_AFFILIATE_TAG" }?:"https://www.amazon.com/"
            else -> "https://www.amazon.com/"
        }
        intent.data = Uri.parse(currentLink)
        context.startActivity(intent)
    }

    override val labelRes: Int
        get() = ProviderIds.amazon

}
