package loading.api

import app.ads.ResultCallback
import domain.GuestSession
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the user's [rating] (0.5 to 5 stars) of episode [episodeNumber] of season [seasonNumber] of
 * show [id] to TMDB, which rates out of 10, under a new guest session. A failure throws.
 */
suspend fun LoadingMedia.rateTvShow(id: Int, episodeNumber: Int, seasonNumber: Int, rating: Float) {
    val media = apiConfig
    val session = suspendCancellableCoroutine<GuestSession> {
        registerAndGet(it, GuestSession::class.java, "${media.baseUrl}authentication/guest_session/new?api_key=${media.apiKey}", media)
    }
    suspendCancellableCoroutine<Any> {
        media.post("${media.baseUrl}tv/$id/season/$seasonNumber/episode/$episodeNumber/rating" +
                "?api_key=${media.apiKey}&guest_session_id=${session.guestSessionId}",
            "{\"value\":${rating * 2}}".toRequestBody("application/json".toMediaType()),
            ResultCallback(it, Map::class.java, 0))
    }
}
