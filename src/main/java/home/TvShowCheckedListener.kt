/*
 * Turns a chip selection in the TV group into a TvShowsActivity launch, carrying the chosen list
 * type in the "check" extra.
 */
package home

import android.content.Intent
import br.com.zalranor.filme.R
import com.google.android.material.chip.ChipGroup
import main.MainFragment
import tvshow.activity.TvShowsActivity

/** A checked TV chip opens the TV list of its type, and the chip is let go for the next tap. */
class TvShowCheckedListener(private val fragment: MainFragment) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // Any other id returns without starting anything. This includes the no-chip id that
        // clearCheck below reports back to this listener.
        val check = when (checkedId) {
            R.id.chip_tvshow_popular -> "popular"
            R.id.chip_tvshow_top_rated -> "top_rated"
            R.id.chip_tvshow_on_the_air -> "on_the_air"
            R.id.chip_tvshow_airing_today -> "airing_today"
            else -> return
        }
        fragment.startActivity(Intent(fragment.requireContext(), TvShowsActivity::class.java).putExtra("check", check))
        // Clearing the check lets the same chip fire again on its next tap, since tapping a chip
        // that is already checked reports no change.
        group.clearCheck()
    }
}
