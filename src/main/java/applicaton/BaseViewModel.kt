/*
 * Base view model that gives coroutines a context bound to its own life, with failures logged
 * under the subclass's name. It also defines the four states a screen observes.
 */
package applicaton

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /** Where the view model's coroutines run: the main thread, until it is cleared; a failure is logged. */
    fun coroutineContext(): CoroutineContext =
        viewModelScope.coroutineContext + CoroutineExceptionHandler { _, e -> Log.e(javaClass.simpleName, e.message, e) }

    /** What a screen shows for one request: loading, its data, no data, or the error. */
    sealed class ViewState<out T> {
        /**
         * The only state that carries data.
         */
        class LoadedState<out T>(@JvmField val data: T) : ViewState<T>()
        /**
         * The states with no data use Nothing, so with the out parameter each fits any
         * ViewState<T>.
         */
        class ErrorState(@JvmField val exception: Exception) : ViewState<Nothing>()
        object EmptyState : ViewState<Nothing>()
        object LoadingState : ViewState<Nothing>()
    }
}
