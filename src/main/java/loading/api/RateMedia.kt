/*
 * Every rating takes two requests in order: first a new guest session, then a POST of a JSON body
 * carrying that session's id. Both the movie variant and the episode variant go through
 * postRating.
 */
package loading.api

import app.ads.ResultCallback
import br.gartalor.models.domain.GuestSession
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the user's [rating] of media [mediaId] of [type] ("movie" or "tv") to TMDB. The answer is
 * not read; a failure throws.
 */
suspend fun LoadingMedia.rateMedia(mediaId: Int, rating: Float, type: String) = postRating("$type/$mediaId", rating)

/**
 * Opens a guest session, then posts [rating] to the rating of [path] (such as "movie/101" or
 * "tv/201/season/1/episode/2") as that session's.
 */
internal suspend fun LoadingMedia.postRating(path: String, rating: Float) {
    val media = apiConfig
    // The session must resolve first, because its id is part of the rating URL.
    val session = suspendCancellableCoroutine<GuestSession> {
        registerAndGet(it, GuestSession::class.java, "${media.baseUrl}authentication/guest_session/new?api_key=${media.apiKey}", media)
    }
    // The answer is read as Any, and nothing is done with it.
    suspendCancellableCoroutine<Any> {
        // Example: a rating of 8.5 becomes the body {"value":8.5}, using Float's toString.
        media.post("${media.baseUrl}$path/rating?api_key=${media.apiKey}&guest_session_id=${session.guestSessionId}",
            "{\"value\":$rating}", ResultCallback(it, Any::class.java, 0))
    }
}
