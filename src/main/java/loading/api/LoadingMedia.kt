/*
 * A single AdsApi serves as both the ads config and the ApiConfig. registerAndGet hands a
 * continuation to config.enqueue, so the extension loaders can suspend on a request.
 */
package loading.api

import api.AdsApi
import api.ApiConfig
import kotlinx.coroutines.CancellableContinuation

/**
 * Loads the app's media from the web APIs that [api] points at; the loaders are its extension
 * functions in this package.
 */
class LoadingMedia(val api: AdsApi) {
    /**
     * Both getters return the same api object, viewed through two types.
     */
    val adsConfig: AdsApi get() = api
    val apiConfig: ApiConfig get() = api

    /**
     * config is passed separately, so the caller chooses which ApiConfig sends the request.
     */
    fun <T> registerAndGet(continuation: CancellableContinuation<T>, classType: Class<T>, url: String, config: ApiConfig) =
        config.enqueue(url, classType, continuation)
}
