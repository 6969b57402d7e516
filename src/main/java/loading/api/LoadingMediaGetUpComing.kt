/*
 * Fetches the first page of upcoming movies from movie/upcoming with the key, language and region
 * from adsConfig. The continuation, the ListaFilmes class and the URL go to
 * StringHelper.registerAndGet, and the resulting ViewState is posted to the observer.
 */
package loading.api

import applicaton.BaseViewModel
import domain.movie.ListaFilmes
import kotlinx.coroutines.suspendCancellableCoroutine
import text.util.StringHelper
import androidx.lifecycle.MutableLiveData

/**
 * Runs on the caller's dispatcher; the result reaches observer.setValue only once the continuation `it`
 * is resumed.
 */
suspend fun LoadingMedia.getUpComing(observer: MutableLiveData<BaseViewModel.ViewState<ListaFilmes>>) =
    suspendCancellableCoroutine<BaseViewModel.ViewState<ListaFilmes>> {

        // The query order is key, language, page, region, giving
        // "…movie/upcoming?api_key=K&language=L&page=1&region=R".
        val url = with(StringHelper.resetAndNewBuilder(it)) {
            append(adsConfig.END_POINT)
            append("movie/upcoming")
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

        StringHelper.registerAndGet(it, ListaFilmes::class.java, 1, adsConfig, url)
    }
        .let { observer.setValue(it) }
