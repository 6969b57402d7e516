/*
 * Any failure of the task this listener is attached to falls back to DynamicLink.goToMain.
 */
package app.dynamiclink

import activity.DynamicLink
import com.google.android.gms.tasks.OnFailureListener

class DynamicLinkFailureListener(private val dynamicLink: DynamicLink) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        dynamicLink.goToMain()
    }
}
