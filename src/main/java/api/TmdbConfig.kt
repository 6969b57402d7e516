package api

import android.content.Context
import app.ads.ResultCallback
import kotlinx.coroutines.CancellableContinuation

/** The web API settings of [ApiConfig]; [enqueue] resumes its caller with the parsed answer (a failure throws). */
class TmdbConfig(context: Context) : ApiConfig(context) {
    fun <T> enqueue(url: String, classType: Class<T>, continuation: CancellableContinuation<T>) =
        register(url, ResultCallback(continuation, classType, 0))
}
