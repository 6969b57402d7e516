/*
 * Opens Netflix for a tapped streaming item. onClick hands SourceItem.launch the availability, the
 * builder's package name and a block that builds a Netflix URL and starts an ACTION_VIEW activity.
 * Any exception on that path ends in a short toast and a Crashlytics report.
 */
package customview.stream.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.stream.links.NetflixLinks
import br.com.zalranor.filme.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import customview.SourceItem
import com.zalranor.stream.TypeEnumStream
import domain.reelgood.movie.Availability

class StreamAbMovieNetflixClickListener(
    private val sourceItem: SourceItem,
    private val outerHolder: NetflixLinks.Holder,
    private val availability: Availability?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            sourceItem.launch(availability, outerHolder.builder.packageName) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(
                    outerHolder.builder.resolveUrl(
                        availability,
                        availability?.sourceData?.references?.let {
                            // This branch runs only when the availability has references.
                            // Otherwise the URL falls back to a search URL with the builder's
                            // query URL-encoded, and either result goes through the builder's
                            // resolveUrl.
                            when (outerHolder.builder.type) {
                                TypeEnumStream.MOVIE -> "https://www.netflix.com/title/" +
                                    outerHolder.builder.titleId(availability, TypeEnumStream.MOVIE)

                                TypeEnumStream.TV -> "https://www.netflix.com/title/" +
                                    outerHolder.builder.titleId(availability, TypeEnumStream.TV)

                                TypeEnumStream.EP -> "https://www.netflix.com/title/" +
                                    outerHolder.builder.titleId(availability, TypeEnumStream.TV) +
                                    "?trackId=" +
                                    outerHolder.builder.titleId(availability, TypeEnumStream.EP)
                            }
                        } ?: "https://www.netflix.com/search?q=" + Uri.encode(outerHolder.builder.query)
                    )
                )
                sourceItem.context.startActivity(intent)
            }
        } catch (ex: Exception) {
            // Catches any exception thrown during launch. The availability is logged before the
            // exception so the report shows which item failed.
            Toast.makeText(sourceItem.context, sourceItem.context.getString(R.string.ops), Toast.LENGTH_SHORT)
                .show()
            FirebaseCrashlytics.getInstance().log("Erro no Stream - $availability")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
