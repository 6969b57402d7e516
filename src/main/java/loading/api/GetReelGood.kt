/*
 * Builds a ReelGood content URL for the type and slug with a fixed source filter. It suspends
 * until request resumes the continuation.
 */
package loading.api

import applicaton.BaseViewModel.ViewState
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Where the title [slug] ("name-year") of [type] ("movie" or "show") can be watched, from ReelGood,
 * read into [classType]: its loaded state, or its error state.
 */
suspend fun <T> LoadingMedia.getReelGood(type: String, slug: String, classType: Class<T>) = suspendCancellableCoroutine<ViewState<T>> {
    // %2C is an encoded comma, so sources is one comma-separated list.
    apiConfig.request("${apiConfig.reelGoodUrl}content/$type/$slug?sources=amazon_prime%2Chbo%2Chulu_plus%2Cnetflix%2Cstarz%2Cgoogle_plus&free=false",
        classType, 1, it)
}
