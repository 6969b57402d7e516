package br.com.gartalor

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

/**
 * When the search dialog closes: gives the menu icon its full opacity back and hides the keyboard.
 */
class SearchDismissListener(private val activity: Activity, private val menuItem: MenuItem?) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        menuItem?.icon?.alpha = 255
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
