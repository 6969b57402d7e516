/*
 * Sets the held menu item's icon alpha to 10; item must be non-null.
 */
package utils

import android.view.MenuItem

class SearchIconAlpha(private val item: MenuItem?) : () -> Unit {

    override fun invoke() {
        item!!.icon.alpha = 10
    }

}
