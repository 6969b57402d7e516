package loading.api

import domain.movie.ListaFilmes
import k0.a.h0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import w.q.s

suspend fun LoadingMedia.getMovieListByType(cb: s, type: String, page: Int) {
    val media = apiConfig
    val movieListByType = withContext(h0_2.b) {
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
    cb.j(movieListByType)
}
