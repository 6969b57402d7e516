/*
 * Shows an indefinite snackbar with the ops message on the activity's content view. Tapping its
 * retry action runs the retry function.
 */
package handler

import android.app.Activity
import br.com.zalranor.filme.R
import com.google.android.material.snackbar.Snackbar

/** After a failed request, offers on [activity]'s screen to run [retry]. */
class ActivityHandler(private val activity: Activity, private val retry: () -> Unit) : () -> Unit {
    override fun invoke() {
        // LENGTH_INDEFINITE keeps the snackbar up until its action is tapped or it is dismissed.
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.ops, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { retry() }.show()
    }
}
