/*
 * Handles uncaught coroutine failures by posting an ErrorPostingRunnable to the main looper, which
 * sets an error state on callback.
 */
package loading.api

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import androidx.lifecycle.MutableLiveData
import applicaton.BaseViewModel

/**
 * Publica a falha como estado de erro em [callback] na thread principal.
 */
class MainThreadExceptionHandler(val callback: MutableLiveData<BaseViewModel.ViewState<*>>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The error is posted rather than set directly, because handleException may run on any
        // thread and setValue needs the main one.
        Handler(Looper.getMainLooper()).post(ErrorPostingRunnable(exception, this))
    }
}
