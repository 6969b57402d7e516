package pessoa.modelview

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import applicaton.BaseViewModel
import com.google.firebase.crashlytics.internal.common.d0_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import app.person.di.PersonViewModelHolder

class PersonViewModel(
    private val app: Application, activity: Activity
) : BaseViewModel(app) {

    override fun getApplication(): Application = app
    /**
     * A getter, so each access builds a new context on the main dispatcher with its own
     * ExceptionHandler.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + d0_2.d(null, 1) +
                ExceptionHandler(CoroutineExceptionHandler.Key, this)

    class ExceptionHandler(b: CoroutineContext.Key<*>, model: PersonViewModel) :
        AbstractCoroutineContextElement(b), CoroutineExceptionHandler {
        private val model = model

        // Can be called off the main thread, so the state update is posted to the main looper.
        override fun handleException(context: CoroutineContext, e: Throwable) {
            Handler(Looper.getMainLooper())
                .post(ExceptionPoster(e, this))
        }

        class ExceptionPoster(private val e: Throwable, private val handler: ExceptionHandler) :
            Runnable {
            override fun run() {
                // The throwable is wrapped so ErrorState always receives an Exception, even for an
                // Error.
                handler.model.state.i(BaseViewModel.ViewState.ErrorState(Exception(e)))
            }
        }
    }

    /**
     * Created once per view model, with this passed in while the constructor is still running.
     */
    val actions: PersonViewModelHolder =
        PersonViewModelHolder(app, activity, this)


}
