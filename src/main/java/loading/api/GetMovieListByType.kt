/*
 * Loads one page of movies of a given type, such as popular, and sets it on a LiveData, suspending
 * on the Default dispatcher until registerAndGet resumes the continuation.
 */
package loading.api

import domain.movie.ListaFilmes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData

suspend fun LoadingMedia.getMovieListByType(cb: MutableLiveData<ListaFilmes>, type: String, page: Int) {
    val media = apiConfig
    val movieListByType = withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<ListaFilmes> {
            // The type is a path segment under movie/: type "popular" with page 3 gives
            // movie/popular?api_key=…&page=3&region=…
            val urlBase = buildString {
                append(media.baseUrl)
                append("movie/")
                append(type)
                append("?api_key=")
                append(media.apiKey)
                append("&page=")
                append(page)
                append("&region=")
                append(media.region)
            }
            registerAndGet(it, ListaFilmes::class.java, urlBase, media)
        }
    }
    // If the coroutine is cancelled, it throws before this line, so the LiveData keeps its earlier
    // value.
    cb.setValue(movieListByType)
}
