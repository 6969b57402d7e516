/*
 * Shows string-resource messages as toasts through the Context it is given.
 */
package deps

import android.content.Context
import android.widget.Toast

/** What version B's login screen needs from the app: its messages, shown as toasts. */
class LoginDependency(private val context: Context) {

    /** Shows [message] for [duration] (a Toast length; short when null). */
    fun showMessage(message: Int, duration: Int?) =
        Toast.makeText(context, message, duration ?: Toast.LENGTH_SHORT).show()

    /**
     * The same toast, always at the long length.
     */
    fun show(message: Int) = showMessage(message, Toast.LENGTH_LONG)
}
