/*
 * Opens a confirm dialog titled with the show's name. OK passes the followed-shows node to
 * UnfollowDialogListener, and Cancel only closes the dialog.
 */
package app.tvshow

import androidx.appcompat.app.AlertDialog
import br.com.zalranor.filme.R
import com.google.firebase.database.DatabaseReference

/**
 * Asks before the fragment's show is unfollowed; a yes removes it from the followed shows.
 */
class FollowRemoveCallback(val fragment: TvShowFragment) : (DatabaseReference) -> Unit {

    override fun invoke(following: DatabaseReference) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.series.name)
            .setMessage(R.string.deixar_de_seguir)
            .setPositiveButton(R.string.ok, UnfollowDialogListener(this, following))
            .setNegativeButton(R.string.cancelar, null)
            .setOnDismissListener(ProgressDismissListener(this))
            .show()
    }
}
