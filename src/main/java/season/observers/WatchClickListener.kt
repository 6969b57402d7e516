/*
 * On click, builds a new user episode from the item with isAssistido false and nota zero. It
 * writes that episode and a false visto flag for the season in one update map, then dismisses the
 * dialog.
 */
package season.observers

import android.app.Dialog
import android.view.View
import domain.EpisodesItem
import domain.UserEp
import domain.createUserEp
import temporada.SeasonActivity

class WatchClickListener(
    val dialog: Dialog,
    val activity: SeasonActivity,
    val item: EpisodesItem,
    ep: UserEp,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val ep = item.createUserEp().apply {
            isAssistido = false
            nota = 0.0f
        }
        val map = hashMapOf<String, Any>()
        map[activity.userPath() + "/seasons/" + activity.seasonNumber + "/visto/"] = false
        // The entry is keyed by list position, so position must match the episode's index under
        // userEps.
        map[activity.userPath() + "/seasons/" + activity.seasonNumber + "/userEps/" + position.toString() + "/"] = ep

        activity.viewModel().update(map)

        dialog.dismiss()
    }
}
