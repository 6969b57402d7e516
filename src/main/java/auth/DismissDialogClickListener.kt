package auth

import android.view.View

import w.b.k.h

/**
 * Closes the dialog on any click. The clicked view is ignored and may be null.
 */
class DismissDialogClickListener(val dialog: h): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
