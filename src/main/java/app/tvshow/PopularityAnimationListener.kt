package app.tvshow

import android.animation.ValueAnimator
import android.widget.TextView
import br.com.zalranor.filme.R

/**
 * Turns each frame of a popularity ValueAnimator into text for the popularity view. It picks the
 * thousands or millions form by the first character of the float's string.
 */
class PopularityAnimationListener(private val fragment: TvShowFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val popularity = (animation.animatedValue as Float).toString()
        // getString throws when detached, hence isAdded. Values below 1 show in thousands, so 0.75
        // shows as "750" with mil.
        if (popularity[0] == '0' && fragment.isAdded) {
            val mil = ((animation.animatedValue as Float) * 1000).toInt()
            fragment.view?.findViewById<TextView>(R.id.popularity)?.text =
                "$mil ${
                    fragment.getString(R.string.mil)
                }"
        } else {
            // Keeps up to one digit after the dot, so 12.345 becomes "12.3".
            val shown = popularity.substring(0, popularity.indexOf(".") + 2)
            // When the fragment is detached the unit is empty, leaving only the number and a
            // trailing space.
            val unit = if (fragment.isAdded) fragment.getString(R.string.milhoes) else ""
            val milhoes = "$shown $unit"
            fragment.view?.findViewById<TextView>(R.id.popularity)?.text =
                milhoes
        }
    }
}
