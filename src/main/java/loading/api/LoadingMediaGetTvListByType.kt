package loading.api

import applicaton.BaseViewModel
import domain.ListaSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import text.util.StringHelper
import androidx.lifecycle.MutableLiveData

suspend fun LoadingMedia.getTvListByType(observer: MutableLiveData<BaseViewModel.ViewState<ListaSeries>>, type: String, page: Int) {
    // The request is built on Dispatchers.IO; observer.setValue runs back on the caller's dispatcher
    // after withContext returns.
    observer.setValue(withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<BaseViewModel.ViewState<ListaSeries>> {

            val url = with(StringHelper.resetAndNewBuilder(it)) {
                append(adsConfig.END_POINT)
                append("tv/")
                // type and page are appended unencoded; type "top_rated" with page 2 yields
                // "tv/top_rated?api_key=…&page=2&region=…".
                append(type)
                append("?api_key=")
                append(adsConfig.API_KEY)
                append("&page=")
                append(page)
                append("&region=")
                append(adsConfig.REGION)
                toString()
            }
            StringHelper.registerAndGet(it, ListaSeries::class.java, 1, adsConfig, url)
        }
    })
}
