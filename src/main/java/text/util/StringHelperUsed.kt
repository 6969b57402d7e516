/*
 * StringBuilder helpers and one request registration, each marked JvmStatic so that Java call
 * sites can reach them without the object instance.
 */
package text.util

import app.ads.CallbackRegistry
import app.ads.ResultCallback
import kotlinx.coroutines.CancellableContinuation

// The members of StringHelper that the app calls (StringHelper.kt, kept out of the build, holds
// the rest: outlined library code).
object StringHelper {

    /**
     * A null first appends the text "null", as StringBuilder does.
     */
    @JvmStatic
    fun startBuilder(first: String?) = StringBuilder().append(first)

    /**
     * The continuation is the request's; the caller always gets a fresh empty builder.
     */
    @JvmStatic
    fun resetAndNewBuilder(continuation: CancellableContinuation<*>) = StringBuilder()

    /**
     * Appends the four values in order; for example ("S", "0", 3, "E") builds "S03E".
     */
    @JvmStatic
    fun appendWithInt(builder: StringBuilder, first: String?, second: String?, number: Int, third: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(number)
        builder.append(third)
    }

    /**
     * Registers the request for [url]; its answer resumes the continuation.
     */
    @JvmStatic
    fun registerAndGet(continuation: CancellableContinuation<*>, classType: Class<*>, flags: Int, registry: CallbackRegistry, url: String?) =
        registry.register(url, ResultCallback(continuation, classType, flags))

    /**
     * Returns the whole builder's text; for example a builder holding "a" with "b" and "c" gives
     * "abc".
     */
    @JvmStatic
    fun appendTwoAndGet(builder: StringBuilder, a: String?, b: String?) =
        builder.append(a).append(b).toString()
}
