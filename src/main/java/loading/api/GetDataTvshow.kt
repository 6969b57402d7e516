package loading.api

import domain.tvshow.Tvshow
import k0.a.h0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import w.q.s

suspend fun LoadingMedia.getDataTvshow(cb: s, tvshowId: Int) {
    val media = apiConfig
    val tvshow = withContext(h0_2.b){
        suspendCancellableCoroutine<Tvshow> {
            val urlBase = buildString {
                append(media.baseUrl)
                append("tv/")
                append(tvshowId)
                append("?api_key=")
                append(media.apiKey)
                append("&language=")
                // Unlike getDataMovie, the language comes from media.language rather than the
                // saved preference.
                append(media.language)
                // The movie request does not append external_ids; this one does.
                append("&append_to_response=credits,videos,images,release_dates,similar,external_ids&include_image_language=en,null")
            }
            registerAndGet(it, Tvshow::class.java, urlBase, media)
        }
    }
    cb.j(tvshow)
}
