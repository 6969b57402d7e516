/*
 * Fetches one TV show by id and publishes it to a LiveData, with the same suspend-and-register
 * steps as the movie lookup but on the Default dispatcher.
 */
package loading.api

import domain.tvshow.Tvshow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData

suspend fun LoadingMedia.getDataTvshow(cb: MutableLiveData<Tvshow>, tvshowId: Int) {
    val media = apiConfig
    val tvshow = withContext(Dispatchers.Default){
        suspendCancellableCoroutine<Tvshow> {
            val urlBase = buildString {
                append(media.baseUrl)
                append("tv/")
                append(tvshowId)
                append("?api_key=")
                append(media.apiKey)
                append("&language=")
                append(media.language)
                // Unlike the movie request, the language comes straight from apiConfig, and
                // external_ids is also requested.
                append("&append_to_response=credits,videos,images,release_dates,similar,external_ids&include_image_language=en,null")
            }
            registerAndGet(it, Tvshow::class.java, urlBase, media)
        }
    }
    cb.setValue(tvshow)
}
