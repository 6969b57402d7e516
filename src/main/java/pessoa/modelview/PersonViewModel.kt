/*
 * Keeps a person screen's request state and runs its coroutines on the main dispatcher. A
 * coroutine failure reaches ExceptionHandler, which posts an ExceptionPoster to the main looper.
 * That runnable wraps the throwable in an ErrorState on person. actions bundles the app, the
 * activity and this model for getPersonDate, which posts to the same LiveData.
 */
package pessoa.modelview

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import applicaton.BaseViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import domain.person.Person
import app.person.di.PersonViewModelHolder

class PersonViewModel(
    private val app: Application, activity: Activity
) : BaseViewModel(app), CoroutineScope {

    /**
     * The getter runs on every access, so each read builds a fresh SupervisorJob and handler, and
     * coroutines launched from separate reads share no parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob() +
                ExceptionHandler(CoroutineExceptionHandler.Key, this)

    class ExceptionHandler(key: CoroutineContext.Key<*>, private val model: PersonViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, e: Throwable) {
            Handler(Looper.getMainLooper())
                .post(ExceptionPoster(e, this))
        }

        class ExceptionPoster(private val e: Throwable, private val handler: ExceptionHandler) :
            Runnable {
            override fun run() {
                // Setting value directly is allowed here because this runnable only runs on the
                // main looper.
                handler.model.person.value = BaseViewModel.ViewState.ErrorState(Exception(e))
            }
        }
    }

    val actions: PersonViewModelHolder =
        PersonViewModelHolder(app, activity, this)

    /** The person the screen and its tabs show, as the state of its request. */
    val person = MutableLiveData<BaseViewModel.ViewState<Person>>()


}
