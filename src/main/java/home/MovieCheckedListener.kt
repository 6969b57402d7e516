/*
 * Turns a chip selection in the movie group into a MoviesActivity launch, carrying the chosen list
 * type in the "check" extra.
 */
package home

import android.content.Intent
import br.com.zalranor.filme.R
import com.google.android.material.chip.ChipGroup
import lista.movie.activity.MoviesActivity
import main.MainFragment

/** A checked movie chip opens the movie list of its type, and the chip is let go for the next tap. */
class MovieCheckedListener(private val fragment: MainFragment) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // Any other id returns without starting anything. This includes the no-chip id that
        // clearCheck below reports back to this listener.
        val check = when (checkedId) {
            R.id.chip_movie_popular -> "popular"
            R.id.chip_movie_top_rated -> "top_rated"
            R.id.chip_movie_now_playing -> "now_playing"
            R.id.chip_movie_upcoming -> "upcoming"
            else -> return
        }
        fragment.startActivity(Intent(fragment.requireContext(), MoviesActivity::class.java).putExtra("check", check))
        // Clearing the check lets the same chip fire again on its next tap, since tapping a chip
        // that is already checked reports no change.
        group.clearCheck()
    }
}
