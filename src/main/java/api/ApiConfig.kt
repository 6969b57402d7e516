/*
 * Holds the endpoints, key and locale for the web calls and turns each request into a registration
 * with a shared HTTP helper. Callers build the URL from these fields, then use enqueue for a bare
 * result or request for a ViewState. Both wrap the continuation in a ResultCallback, which resumes
 * it when the answer arrives. The helper lives in the companion, so every instance and subclass
 * shares one.
 */
package api

import android.content.Context
import app.ads.CallbackRegistry
import app.ads.ResultCallback
import applicaton.BaseViewModel.ViewState
import kotlinx.coroutines.CancellableContinuation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import utils.ApiSingleton
import java.util.Locale

/**
 * Where the web APIs are and how to call them. Each base URL and key is a setting, a system
 * property (tmdb.url, tmdb.key, omdb.url, omdb.key, reelgood.url), whose default is the real service.
 */
open class ApiConfig(val context: Context) : CallbackRegistry {
    val baseUrl: String = System.getProperty("tmdb.url") ?: "https://api.themoviedb.org/3/"
    val listBase: String = baseUrl
    val apiKey: String = System.getProperty("tmdb.key") ?: ""
    /**
     * Read from the default locale when the instance is built, for example "pt-BR" here and "BR"
     * for region; a later change of locale does not reach an existing instance.
     */
    val language: String = Locale.getDefault().toLanguageTag()
    val region: String = Locale.getDefault().country
    val omdbUrl: String = System.getProperty("omdb.url") ?: "http://www.omdbapi.com/"
    val reelGoodUrl: String = System.getProperty("reelgood.url") ?: "https://api.reelgood.com/v3.0/"

    /**
     * These uppercase aliases return the same values as the fields above, so either name can be
     * used.
     */
    val END_POINT get() = baseUrl
    val API_KEY get() = apiKey
    val LANGUAGE get() = language
    val REGION get() = region
    val IMDB_KEY: String = System.getProperty("omdb.key") ?: ""

    /**
     * A null url throws at the !! before any request is made.
     */
    override fun register(url: String?, callback: ResultCallback) = http.get2(url!!, callback)

    /** Posts the JSON text [json] to [url]; the answer goes to [callback]. */
    fun post(url: String, json: String, callback: ResultCallback) =
        http.post2(url, json.toRequestBody("application/json".toMediaType()), callback)

    /** Asks [url] for a [classType]; [continuation] gets it, or the failure as an exception. */
    fun <T> enqueue(url: String, classType: Class<T>, continuation: CancellableContinuation<T>) =
        register(url, ResultCallback(continuation, classType, 0))

    /**
     * Callers pass flags 1, so the result arrives as a LoadedState or ErrorState, which is the
     * type this continuation expects.
     */
    fun <T> request(url: String, classType: Class<T>, flags: Int, continuation: CancellableContinuation<ViewState<T>>) =
        register(url, ResultCallback(continuation, classType, flags))

    companion object {
        private val http = ApiSingleton()
    }
}
