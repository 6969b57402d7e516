/*
 * Hides the progress bar or shows the empty-list text by setting visibility; GONE also frees the
 * bar's space.
 */
package utils

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

fun ProgressBar.hideProgressBar() {
    visibility = View.GONE
}

/** Shows this text, which tells that a list has nothing to show. */
fun TextView.showEmptyView() {
    visibility = View.VISIBLE
}
