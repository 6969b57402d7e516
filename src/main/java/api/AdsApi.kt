/*
 * Offers a blocking read of one TV season, turning the callback-based request of ApiConfig into a
 * plain return value.
 */
package api

import android.content.Context
import domain.TvSeasons
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class AdsApi(context: Context) : ApiConfig(context) {

    /** Season [seasonNumber] of show [tvId], read on the calling thread; a failure throws. */
    fun getTvSeasons(tvId: Int, seasonNumber: Int): TvSeasons = runBlocking {
        suspendCancellableCoroutine {
            // With flags 0 the parsed season is returned as it is, and runBlocking rethrows any
            // failure; the calling thread waits until one of the two happens.
            enqueue("${baseUrl}tv/$tvId/season/$seasonNumber?api_key=$apiKey&language=$language", TvSeasons::class.java, it)
        }
    }
}
