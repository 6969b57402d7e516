/*
 * A shared, stateless handler for the negative button of a dialog.
 */
package lists

import android.content.DialogInterface

/** The "no" of a confirmation: closes the dialog and leaves everything as it was. */
object NegativeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
