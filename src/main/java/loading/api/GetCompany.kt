/*
 * Builds the discover/movie URL filtered by company, page and language. It suspends until request
 * resumes the continuation, and cancelling the coroutine cancels the wait.
 */
package loading.api

import applicaton.BaseViewModel.ViewState
import domain.Company
import kotlinx.coroutines.suspendCancellableCoroutine

/** Page [page] of the movies of company [id]: its loaded state, or its error state. */
suspend fun LoadingMedia.getCompany(id: Int, page: Int) = suspendCancellableCoroutine<ViewState<Company>> {
    apiConfig.request("${apiConfig.baseUrl}discover/movie?with_companies=$id&page=$page&api_key=${apiConfig.apiKey}&language=${apiConfig.language}",
        Company::class.java, 1, it)
}
