package loading.api

import applicaton.BaseViewModel

class ErrorPostingRunnable(private val throwable: Throwable,
                           private val handler: MainThreadExceptionHandler): Runnable {
    override fun run() {
        // The error state wraps the throwable's cause, not the throwable itself.
        handler.callback.setValue(BaseViewModel.ViewState.ErrorState(Exception(throwable.cause)))
    }
}
