/*
 * Loads one page of a category list of movies and sets the result on a LiveData; the coroutine
 * suspends on the IO dispatcher until the continuation given to registerAndGet resumes with a
 * ListaFilmes.
 */
package loading.api

import domain.movie.ListaFilmes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData

suspend fun LoadingMedia.getMovieList(cb: MutableLiveData<ListaFilmes>, category: String, page: Int) {
    val media = apiConfig
    val movieList = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<ListaFilmes> {
            // Built on listBase, not baseUrl, with the category as a path segment: page 2 gives
            // list/<category>?page=2&api_key=…&region=…
            val urlBase = buildString {
                append(media.listBase)
                append("list/")
                append(category)
                append("?page=")
                append(page)
                append("&api_key=")
                append(media.apiKey)
                append("&region=")
                append(media.region)
            }
            registerAndGet(it, ListaFilmes::class.java, urlBase, media)
        }
    }
    // This is assigned after withContext returns, in the caller's context, so the caller must be
    // on the main thread for setValue.
    cb.setValue(movieList)
}
