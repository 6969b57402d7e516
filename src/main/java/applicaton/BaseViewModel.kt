package applicaton

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /** What a screen shows for one request: loading, its data, no data, or the error. */
    sealed class ViewState<out T> {
        class LoadedState<out T>(@JvmField val data: T) : ViewState<T>()
        class ErrorState(@JvmField val exception: Exception) : ViewState<Nothing>()
        object EmptyState : ViewState<Nothing>()
        object LoadingState : ViewState<Nothing>()
    }
}
