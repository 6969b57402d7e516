/*
 * Suspends the caller until one page of search/multi results is ready. It builds the request URL
 * from the ApiConfig settings and hands the continuation to enqueue, with SearchMulti as the class
 * to read the answer into.
 */
package search

import android.content.Context
import android.net.Uri
import api.ApiConfig
import domain.search.SearchMulti
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Searches movies, TV shows and people at once (search/multi), one page at a time.
 */
class SearchMultiLoader(context: Context) {
    private val api = ApiConfig(context)

    suspend fun loadSearchMulti(query: String, page: Int): SearchMulti = suspendCancellableCoroutine {
        // Uri.encode percent-encodes the query, so spaces and symbols stay inside the query
        // parameter.
        val url = "${api.baseUrl}search/multi?api_key=${api.apiKey}&language=${api.language}" +
            "&query=${Uri.encode(query)}&page=$page&include_adult=false"
        api.enqueue(url, SearchMulti::class.java, it)
    }
}
