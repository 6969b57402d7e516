/*
 * Opens the works screen with code 7 when clicked.
 */
package app.tvshow

import android.view.View

class CrewClickListener(private val fragment: TvShowFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.startWorksActivity(7)
    }
}
