package loading.api

import domain.movie.ListaFilmes
import k0.a.h0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import w.q.s

suspend fun LoadingMedia.getMovieList(cb: s, category: String, page: Int) {
    val media = apiConfig
    val movieList = withContext(h0_2.a_4) {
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
    cb.j(movieList)
}
