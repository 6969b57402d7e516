/*
 * Dismisses the held alert dialog on any click, whatever view was clicked.
 */
package auth

import android.view.View

import androidx.appcompat.app.AlertDialog

class CancelDialogClickListener(val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
