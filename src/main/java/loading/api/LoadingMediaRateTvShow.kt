package loading.api

import app.ads.ResultCallback
import br.gartalor.models.domain.GuestSession
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the user's [rating] of episode [episodeNumber] of season [seasonNumber] of show [id] to
 * TMDB under a new guest session, as rateMedia sends a movie's. A failure throws.
 */
suspend fun LoadingMedia.rateTvShow(id: Int, episodeNumber: Int, seasonNumber: Int, rating: Float) {
    val media = apiConfig
    val session = suspendCancellableCoroutine<GuestSession> {
        registerAndGet(it, GuestSession::class.java, "${media.baseUrl}authentication/guest_session/new?api_key=${media.apiKey}", media)
    }
    suspendCancellableCoroutine<Any> {
        media.post("${media.baseUrl}tv/$id/season/$seasonNumber/episode/$episodeNumber/rating" +
                "?api_key=${media.apiKey}&guest_session_id=${session.guestSessionId}",
            "{\"value\":$rating}",
            ResultCallback(it, Map::class.java, 0))
    }
}
