package loading.api

import app.ads.ResultCallback
import br.gartalor.models.domain.GuestSession
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the user's [rating] of media [mediaId] of [type] ("movie" or "tv") to TMDB: opens a guest
 * session, then posts the rating as that session's. The answer is not read; a failure throws.
 */
suspend fun LoadingMedia.rateMedia(mediaId: Int, rating: Float, type: String) {
    val media = apiConfig
    val session = suspendCancellableCoroutine<GuestSession> {
        registerAndGet(it, GuestSession::class.java, "${media.baseUrl}authentication/guest_session/new?api_key=${media.apiKey}", media)
    }
    suspendCancellableCoroutine<Any> {
        media.post("${media.baseUrl}$type/$mediaId/rating?api_key=${media.apiKey}&guest_session_id=${session.guestSessionId}",
            "{\"value\":$rating}", ResultCallback(it, Any::class.java, 0))
    }
}
