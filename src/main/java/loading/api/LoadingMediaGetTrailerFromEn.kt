/*
 * Fetches the video list for one title. It builds END_POINT + typeMedia/id/videos, adding the API
 * key and a fixed English language parameter rather than adsConfig.LANGUAGE, on Dispatchers.IO.
 * That URL, the continuation and the Videos class go to StringHelper.registerAndGet, and the
 * resumed ViewState is set on the observer.
 */
package loading.api

import applicaton.BaseViewModel
import domain.Videos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import text.util.StringHelper
import androidx.lifecycle.MutableLiveData

suspend fun LoadingMedia.getTrailerFromEn(observer: MutableLiveData<BaseViewModel.ViewState<Videos>>, id: Int, typeMedia: String) {
    observer.setValue(withContext(Dispatchers.IO) {
        // observer.setValue is called after withContext returns, so it runs on the caller's dispatcher,
        // not Dispatchers.IO.
        suspendCancellableCoroutine<BaseViewModel.ViewState<Videos>> {

            val url = with(StringHelper.resetAndNewBuilder(it)) {
                append(adsConfig.END_POINT)
                // typeMedia and id are appended unencoded, so "movie" and 550 give
                // "movie/550/videos".
                append(typeMedia)
                append('/')
                append(id)
                append("/videos")
                append("?api_key=")
                append(adsConfig.API_KEY)
                append("&language=en-US,null")
                toString()
            }
            StringHelper.registerAndGet(it, Videos::class.java, 1, adsConfig, url)
        }
    })
}
