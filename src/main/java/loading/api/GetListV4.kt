/*
 * Suspends until config.enqueue resumes with the parsed Listv4.
 */
package loading.api

import br.gartalor.models.domain.list.Listv4
import kotlinx.coroutines.suspendCancellableCoroutine

/** Page [page] of the TMDB list [id], from the API's version 4 (beside the version 3 base URL). */
suspend fun LoadingMedia.getListV4(id: String, page: Int) = suspendCancellableCoroutine<Listv4> {
    // A base ending in "3/" loses that suffix before "4/list/<id>" is added. Any other base gets
    // "4/" appended as is.
    val url = "${apiConfig.baseUrl.removeSuffix("3/")}4/list/$id?page=$page&api_key=${apiConfig.apiKey}"
    registerAndGet(it, Listv4::class.java, url, apiConfig)
}
