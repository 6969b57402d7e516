/*
 * Turns a pending dynamic link result into navigation, with the link's query string choosing a
 * movie details screen, a TV show screen or the main screen. Parameters are read from the Uri and
 * checked, then the chosen screen is started on top of MainActivity and the DynamicLink activity
 * finishes. Every null, missing, blank, unknown or non-numeric value ends in goToMain.
 */
package app.dynamiclink

import activity.DynamicLink
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import br.com.zalranor.filme.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import filme.activity.MovieDetailsActivity
import main.MainActivity
import rx.internal.util.UtilityFunctions
import tvshow.activity.TvShowActivity

//TODO achar uma maneira de melhorar essa porra
class DynamicLinkResultListener<TResult>(private val dynamicLink: DynamicLink) : OnSuccessListener<TResult> {

    override fun onSuccess(data: TResult?) {

        // The generic result is cast here, so a non-null result of any other type throws
        // ClassCastException.
        val pendingDynamicLinkData = (data as PendingDynamicLinkData?)
        if (pendingDynamicLinkData != null) {
            val deepLink = pendingDynamicLinkData.link
            val link: Uri = deepLink ?: return dynamicLink.goToMain()
            var action: String? = ""
            var id: String? = ""
            var tvShowName: String? = ""
            // Each recognised name keeps its first value and other parameters are ignored, so
            // ?action=tvshow&id=1399&name=Dark gives action tvshow, id 1399 and tvShowName Dark.
            for (name in link.queryParameterNames) {
                when (name) {
                    "action" -> action = link.getQueryParameter("action")
                    "id" -> id = link.getQueryParameter("id")!!
                    "name" -> tvShowName = link.getQueryParameter("name")
                }
            }

            if (action.isNullOrBlank() || id.isNullOrBlank()) {
                dynamicLink.goToMain()
                return
            }

            try {

                // Parsing before the when makes an id such as 12a throw before any activity
                // starts, so it lands in the catch below.
                id!!.toInt()

                when (action) {
                    "movie" -> {
                        val detailIntent = Intent(dynamicLink, MovieDetailsActivity::class.java)
                        detailIntent.putExtra("id", id!!.toInt())
                        // MainActivity sits beneath the details screen, so Back from the details
                        // returns to it.
                        TaskStackBuilder.create(dynamicLink).apply {
                            addNextIntent(Intent(dynamicLink, MainActivity::class.java))
                            addNextIntent(detailIntent)
                        }.startActivities()
                        dynamicLink.finish()
                    }
                    "tvshow" -> {
                        val detailIntent = Intent(dynamicLink, TvShowActivity::class.java)
                        detailIntent.putExtra("tvshow_nome", tvShowName)
                        detailIntent.putExtra("id", id!!.toInt())
                        TaskStackBuilder.create(dynamicLink).apply {
                            addNextIntent(Intent(dynamicLink, MainActivity::class.java))
                            addNextIntent(detailIntent)
                        }.startActivities()
                        dynamicLink.finish()
                    }
                    else -> {
                        dynamicLink.goToMain()
                    }
                }
            } catch (e: NumberFormatException) {
                // Only NumberFormatException is caught; after goToMain the R.string.ops toast is
                // shown and this activity closes.
                dynamicLink.goToMain()
                UtilityFunctions.toast(dynamicLink, R.string.ops, 0, 2)
                dynamicLink.finish()
            }

        } else {
            dynamicLink.goToMain()
        }
    }
}
