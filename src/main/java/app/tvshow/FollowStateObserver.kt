/*
 * Reacts to the fragment's follow state: true sets the seguir button to the seguindo label, false
 * back to seguir. On true it also writes the show's name, episode and season counts, poster and
 * IMDb id to the model's FALLOW reference, keyed by the show id.
 */
package app.tvshow

import android.widget.Button
import androidx.lifecycle.Observer
import br.com.zalranor.filme.R
import loading.firebase.TypeDataRef

class FollowStateObserver(private val fragment: TvShowFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.view?.findViewById<Button>(R.id.seguir)?.setText(R.string.seguindo)
        } else fragment.view?.findViewById<Button>(R.id.seguir)?.setText(R.string.seguir)

        if (value) {
            run {
                val map = HashMap<String, Any?>().apply {

                    put("nome", fragment.series.name)

                    put("numberOfEpisodes", fragment.series.numberOfEpisodes)

                    put("numberOfSeasons", fragment.series.numberOfSeasons)

                    put("poster", fragment.series.posterPath)

                    // The idImdb key is left out when external_ids or its IMDb id is null.
                    fragment.series.external_ids?.imdbId?.let {
                        put("idImdb", it)
                    }

                }
                fragment.model.updateDbRef(fragment.series.id, map, TypeDataRef.FALLOW
                )
            }
        }
    }
}
