/*
 * Handles uncaught coroutine failures by showing the R.string.ops message in the listener's
 * activity, ignoring the exception itself.
 */
package utils

import android.os.Handler
import android.os.Looper
import br.com.zalranor.filme.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SearchExceptionHandler(key: CoroutineContext.Key<*>, private val listener: SearchQueryListener):
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Posting to the main looper lets showMessage run on the UI thread whichever thread
        // reported the failure.
        Handler(Looper.getMainLooper()).post{showMessage(listener.activity, R.string.ops)}
    }

}
