/*
 * Opens a Starz movie page for a tapped item through SourceItem.launch with the fixed Starz
 * package name, building the URL from the first movie id found. If anything throws, it opens a web
 * link directly instead and reports the exception to Crashlytics.
 */
package customview.stream.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import app.stream.links.StarzLinks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import customview.SourceItem
import domain.reelgood.movie.Availability

class StreamAbMovieStarzClickListener(
    private val sourceItem: SourceItem,
    private val outerHolder: StarzLinks.Holder,
    private val availability: Availability?,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            sourceItem.launch(availability, "com.starz.starzplay.android") {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    outerHolder.builder.resolveUrl(
                        availability,
                        // Prefer the web id, then the Android id, then the iOS id.
                        (availability?.sourceData?.references?.web?.movieId ?: availability?.sourceData?.references?.android?.movieId
                        ?: availability?.sourceData?.references?.ios?.movieId)
                            ?.let { movieIdFinal ->
                                "https://www.starz.com/movies/$movieIdFinal"
                            } ?: "https://www.starz.com/"
                    )
                )
                sourceItem.context.startActivity(intent)
            }
        } catch (ex: Exception) {
            // The fallback skips launch and prefers the availability's own web link, else the
            // Starz root.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse(availability?.sourceData?.links?.web ?: "https://www.starz.com/")
            sourceItem.context.startActivity(intent)
            FirebaseCrashlytics.getInstance().log("Erro no Stream - $availability")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
