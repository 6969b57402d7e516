/*
 * Hides the fragment's progress bar however the dialog is closed.
 */
package app.tvshow

import android.content.DialogInterface
import android.view.View

class ProgressDismissListener(private val owner: FollowRemoveCallback) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        owner.fragment.progressBar?.visibility = View.GONE
    }
}
