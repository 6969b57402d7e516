/*
 * Cleans up after the search dialog closes, whichever way it was closed.
 */
package br.com.gartalor

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.Job

/**
 * When the search dialog closes: gives the menu icon its full opacity back, hides the keyboard and
 * cancels the dialog's [searches].
 */
class SearchDismissListener(private val activity: Activity, private val menuItem: MenuItem?, private val searches: Job) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Cancelling the job stops any search still running in it, so no result arrives after the
        // dialog is gone.
        searches.cancel()
        // An alpha of 255 is fully opaque. A missing item or icon skips this step.
        menuItem?.icon?.alpha = 255
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
