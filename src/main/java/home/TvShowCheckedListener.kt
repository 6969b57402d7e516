package home

import com.google.android.material.chip.ChipGroup
import main.MainFragment

class TvShowCheckedListener(private val fragment: MainFragment) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // Joined with the list screens.
    }
}
