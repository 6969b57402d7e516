/*
 * Coroutine exception handler that logs the failure's message, tagged with the LoadingMedia's
 * class name, through UtilityFunctions.log.
 */
package loading.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import rx.internal.util.UtilityFunctions

class MessageLoggingHandler(private val media: LoadingMedia): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Throwables with a null message are not logged.
        exception.message?.let { UtilityFunctions.log(it, media.javaClass.name) }
    }
}
