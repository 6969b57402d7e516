/*
 * Fetches the first page of popular TV series with the same query layout as the popular-movie
 * request, using the tv/popular path. ListaSeries is the target class, and the resumed ViewState
 * reaches the observer.
 */
package loading.api

import applicaton.BaseViewModel
import domain.ListaSeries
import kotlinx.coroutines.suspendCancellableCoroutine
import text.util.StringHelper
import androidx.lifecycle.MutableLiveData

suspend fun LoadingMedia.getTvPopular(observer: MutableLiveData<BaseViewModel.ViewState<ListaSeries>>) =
    suspendCancellableCoroutine<BaseViewModel.ViewState<ListaSeries>> {

        val url = with(StringHelper.resetAndNewBuilder(it)) {
            append(adsConfig.END_POINT)
            append("tv/popular")
            append("?api_key=")
            append(adsConfig.API_KEY)
            append("&language=")
            append(adsConfig.LANGUAGE)
            append("&page=")
            append("1")
            append("&region=")
            append(adsConfig.REGION)
            toString()
        }
        // The observer keeps its previous value until the continuation passed here is resumed.
        StringHelper.registerAndGet(it, ListaSeries::class.java, 1, adsConfig, url)
    }
        .let { observer.setValue(it) }
