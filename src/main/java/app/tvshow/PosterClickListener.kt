/*
 * Opens the poster grid for the show's poster list, with a shared-element transition from the
 * img_poster view. When the list is null or empty it shows the poster_empty toast instead.
 */
package app.tvshow

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.ImageView
import br.com.zalranor.filme.R
import poster.PosterGridActivity
import rx.internal.util.UtilityFunctions
import java.io.Serializable

class PosterClickListener(private val fragment: TvShowFragment, val posters: List<*>?) : View.OnClickListener {

	override fun onClick(v: View?) {
		if (posters?.isNotEmpty() == true) {
			val intent = Intent(fragment.context, PosterGridActivity::class.java)
			intent.putExtra("poster", posters as Serializable)
			intent.putExtra("name", fragment.series.name)
			// The poster_transition name must match the one on the target screen's view, or the
			// shared-element animation has nothing to link.
			val options = ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity(), fragment.view?.findViewById<ImageView>(R.id.img_poster), fragment.getString(R.string.poster_transition))
			fragment.requireActivity().startActivity(intent, options.toBundle())
		} else UtilityFunctions.toast(fragment.requireActivity(), R.string.poster_empty, 0, 2)
	}
}
