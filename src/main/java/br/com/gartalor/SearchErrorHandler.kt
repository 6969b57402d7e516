/*
 * Coroutine exception handler for the live search that reports any failure to the user.
 */
package br.com.gartalor

import android.app.Activity
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.showMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A live search that fails shows the "ops" message. */
class SearchErrorHandler(private val activity: Activity) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The handler may run on any thread, so the message is posted to the main looper.
        Handler(Looper.getMainLooper()).post { showMessage(activity, R.string.ops) }
    }
}
