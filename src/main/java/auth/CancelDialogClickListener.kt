package auth

import android.view.View

import w.b.k.h

/**
 * Closes the dialog on any click without reading its fields.
 */
class CancelDialogClickListener(val dialog: h): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
