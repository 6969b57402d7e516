package loading.api

import applicaton.BaseViewModel

class ErrorPostingRunnable(private val throwable: Throwable,
                           private val handler: MainThreadExceptionHandler): Runnable {
    override fun run() {
        // The error state holds the throwable itself, wrapped only when it is no Exception.
        handler.callback.setValue(BaseViewModel.ViewState.ErrorState(throwable as? Exception ?: Exception(throwable)))
    }
}
