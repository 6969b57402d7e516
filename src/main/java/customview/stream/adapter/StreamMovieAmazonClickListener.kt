/*
 * Opens the Amazon product page for a tapped movie through SourceItem.launch with a fixed Amazon
 * package name. The URL comes from the first movie id found among the web, Android and iOS
 * references. Failures show a short toast and go to Crashlytics.
 */
package customview.stream.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.stream.links.AmazonLinks
import br.com.zalranor.filme.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import customview.SourceItem
import domain.reelgood.movie.Availability

class StreamMovieAmazonClickListener(
    private val sourceItem: SourceItem,
    private val outerHolder: AmazonLinks.Holder,
    private val availability: Availability?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            // The block reads the availability from its own parameter it, not from the field, so
            // the URL follows whatever launch passes in.
            sourceItem.launch(availability, "com.amazon.avod.thirdpartyclient") {
                val intent = Intent(Intent.ACTION_VIEW)
                // The URL is built directly, with no resolveUrl step. When no reference has an id,
                // it is the Amazon home page.
                intent.data = Uri.parse(
                    // Prefer the web id, then the Android id, then the iOS id.
                    (it?.sourceData?.references?.web?.movieId ?: it?.sourceData?.references?.android?.movieId
                    ?: it?.sourceData?.references?.ios?.movieId)
                        ?.let { movieIdFinal ->
                            "https://www.amazon.com/gp/product/$movieIdFinal?tag=AFFILIATE_TAG"
                        } ?: "https://www.amazon.com/"
                )
                sourceItem.context.startActivity(intent)
            }
        } catch (ex: Exception) {
            Toast.makeText(sourceItem.context, sourceItem.context.getString(R.string.ops), Toast.LENGTH_SHORT)
                .show()
            FirebaseCrashlytics.getInstance().log("Erro no Stream - $availability")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
