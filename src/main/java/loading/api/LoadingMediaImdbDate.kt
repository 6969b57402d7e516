package loading.api

import applicaton.BaseViewModel
import domain.Imdb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import text.util.StringHelper
import androidx.lifecycle.MutableLiveData

suspend fun LoadingMedia.imdbDate(observer: MutableLiveData<BaseViewModel.ViewState<Imdb>>, imdbId: String) {
    observer.setValue(withContext(Dispatchers.Default) {
        suspendCancellableCoroutine<BaseViewModel.ViewState<Imdb>> {

            val key = adsConfig.IMDB_KEY

            // Uses the OMDb host (omdbUrl) instead of adsConfig.END_POINT; imdbId and key are
            // interpolated unencoded, so they must already be URL-safe.
            val url = "${adsConfig.omdbUrl}?i=$imdbId&tomatoes=true&r=json&apikey=$key"

            StringHelper.registerAndGet(it, Imdb::class.java, 1, adsConfig, url)
        }
    })

}
