package app.ads

/** Takes a request for [key], a URL, and answers it through [callback]. */
interface CallbackRegistry {
    fun register(key: String?, callback: ResultCallback)
}
