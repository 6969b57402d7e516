/*
 * The single point through which ApiConfig sends its requests out.
 */
package app.ads

/** Takes a request for [url] and answers it through [callback]. */
interface CallbackRegistry {
    fun register(url: String?, callback: ResultCallback)
}
