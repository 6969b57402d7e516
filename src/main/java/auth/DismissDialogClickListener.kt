/*
 * Dismisses the held alert dialog on any click, ignoring the clicked view.
 */
package auth

import android.view.View

import androidx.appcompat.app.AlertDialog

class DismissDialogClickListener(val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
