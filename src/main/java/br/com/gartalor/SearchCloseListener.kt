/*
 * Ties a search field to the dialog that holds it.
 */
package br.com.gartalor

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView

/** Closing the search field closes its dialog. */
class SearchCloseListener(private val dialog: AlertDialog) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        dialog.dismiss()
        // Returning false leaves the SearchView's default close handling in place.
        return false
    }
}
