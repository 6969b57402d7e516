/*
 * Opens the similar-titles screen with mediatype tv, the show's similar results and its name.
 * Results that are null or not Serializable go as null, and a null name goes as empty.
 */
package app.tvshow

import android.content.Intent
import android.view.View
import similares.SimilaresActivity
import java.io.Serializable

class SimilarClickListener(private val fragment: TvShowFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        Intent(fragment.requireContext(), SimilaresActivity::class.java).apply {
            putExtra("mediatype", "tv")
            putExtra("similares_filme", fragment.series.similar?.results as? Serializable)
            putExtra("name", fragment.series.name ?: "")
        }.also {
            fragment.startActivity(it)
        }
    }
}
