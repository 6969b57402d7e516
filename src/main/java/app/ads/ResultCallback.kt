/*
 * Connects an HTTP callback to a suspended coroutine: every path ends in exactly one resume,
 * either with a result or with a failure.
 */
package app.ads

import applicaton.BaseViewModel.ViewState
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Reads a JSON answer into [classType] and resumes [continuation] with it. With flags 1 the result
 * is a ViewState (loaded or error); otherwise the bare object, and a failure throws.
 */
class ResultCallback(
    private val continuation: CancellableContinuation<*>,
    private val classType: Class<*>,
    private val flags: Int,
) : Callback {

    @Suppress("UNCHECKED_CAST")
    private fun resume(value: Any?) {
        // Once the coroutine has been cancelled, the answer is dropped instead of resumed.
        if (continuation.isActive) (continuation as CancellableContinuation<Any?>).resume(value)
    }

    override fun onResponse(call: Call, response: Response) {
        val result = try {
            response.use {
                // A non-2xx answer becomes an IOException carrying the code and URL, and takes the
                // failure path.
                if (!it.isSuccessful) throw IOException("HTTP ${it.code} for ${call.request().url}")
                // use closes the response after parsing. A missing body or malformed JSON also
                // ends up in the catch.
                gson.fromJson(it.body!!.charStream(), classType)
            }
        } catch (e: Exception) {
            // Returning here keeps the success resume below from running as well.
            return fail(e)
        }
        // For example, with flags 1 a parsed season arrives as LoadedState(season); with flags 0
        // it arrives as the season itself.
        resume(if (flags == 1) ViewState.LoadedState(result) else result)
    }

    override fun onFailure(call: Call, e: IOException) = fail(e)

    private fun fail(e: Exception) {
        // With flags 1 a failure is never thrown; the caller sees it as an ErrorState.
        if (flags == 1) resume(ViewState.ErrorState(e))
        else if (continuation.isActive) continuation.resumeWithException(e)
    }

    companion object {
        /**
         * A single Gson instance serves every callback; Gson is safe to share across threads.
         */
        private val gson = Gson()
    }
}
