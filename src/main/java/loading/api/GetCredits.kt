/*
 * Builds the credits URL for the type and id in the configured language. It suspends until request
 * resumes the continuation.
 */
package loading.api

import applicaton.BaseViewModel.ViewState
import domain.Credits
import kotlinx.coroutines.suspendCancellableCoroutine

/** The cast and crew of title [id] of [type] ("movie" or "tv"): its loaded state, or its error state. */
suspend fun LoadingMedia.getCredits(type: String, id: Int) = suspendCancellableCoroutine<ViewState<Credits>> {
    apiConfig.request("${apiConfig.baseUrl}$type/$id/credits?api_key=${apiConfig.apiKey}&language=${apiConfig.language}",
        Credits::class.java, 1, it)
}
