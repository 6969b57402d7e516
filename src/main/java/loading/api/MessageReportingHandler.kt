/*
 * Coroutine exception handler with the same body as MessageLoggingHandler: it passes the failure
 * message and the LoadingMedia's class name to UtilityFunctions.log.
 */
package loading.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import rx.internal.util.UtilityFunctions

class MessageReportingHandler(private val media: LoadingMedia): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Nothing is logged when the message is null.
        exception.message?.let { UtilityFunctions.log(it, media.javaClass.name) }
    }
}
