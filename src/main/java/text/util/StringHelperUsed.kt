package text.util

import app.ads.CallbackRegistry
import app.ads.ResultCallback
import kotlinx.coroutines.CancellableContinuation

// The members of StringHelper that the app calls (StringHelper.kt, kept out of the build, holds
// the rest: outlined library code).
object StringHelper {

    @JvmStatic
    fun startBuilder(first: String?) = StringBuilder().append(first)

    /**
     * The continuation is the request's; the caller always gets a fresh empty builder.
     */
    @JvmStatic
    fun resetAndNewBuilder(reset: CancellableContinuation<*>) = StringBuilder()

    @JvmStatic
    fun appendWithInt(builder: StringBuilder, first: String?, second: String?, number: Int, third: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(number)
        builder.append(third)
    }

    /**
     * Registers the request for key; its answer resumes the continuation.
     */
    @JvmStatic
    fun registerAndGet(context: CancellableContinuation<*>, classType: Class<*>, flags: Int, mapValues: CallbackRegistry, key: String?) =
        mapValues.register(key, ResultCallback(context, classType, flags))

    @JvmStatic
    fun appendTwoAndGet(builder: StringBuilder, a: String?, b: String?) =
        builder.append(a).append(b).toString()
}
