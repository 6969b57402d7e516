/*
 * Opens the works screen with code 6 when clicked.
 */
package app.tvshow

import android.view.View

class CastClickListener(private val fragment: TvShowFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.startWorksActivity(6)
    }
}
