/*
 * Each loader runs in viewModelScope and publishes through LiveData. load turns one page of movies
 * into moviesState. loadTv lets the repository write tvShowsState itself. fetchList stores a
 * version 4 list in lists. refresh appends native ads to movies.
 */
package lista.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AdsApi
import applicaton.BaseViewModel
import br.com.zalranor.filme.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import domain.ListaSeries
import domain.movie.ListaFilmes
import kotlinx.coroutines.launch
import loading.api.LoadingMedia
import loading.api.MainThreadExceptionHandler
import loading.api.MessageLoggingHandler
import loading.api.getListV4
import loading.api.getMovieListByType
import loading.api.getTvListByType

/**
 * The lists shown by type or by id: a movie or TV list by type (now_playing, upcoming, popular,
 * top_rated; on_the_air, airing_today) page by page with its state, a TMDB list's pages (version 3
 * through [repository] into [callback], version 4 into [lists]) and the native ads shown between
 * the rows ([movies]).
 */
class ListByTypeViewModel(app: Application) : BaseViewModel(app) {
    /**
     * One LoadingMedia over AdsApi(app) serves every loader for the life of this model.
     */
    val repository = LoadingMedia(AdsApi(app))

    /**
     * Starts as an empty list, so observers never see null before ads arrive.
     */
    val movies = MutableLiveData<List<UnifiedNativeAd>>(emptyList())
    val moviesState = MutableLiveData<ViewState<*>>()
    val tvShowsState = MutableLiveData<ViewState<ListaSeries>>()
    /**
     * callback and listState are the same object, so observers of listState see every write to
     * callback.
     */
    val callback = MutableLiveData<ViewState<*>>()
    val listState: LiveData<ViewState<*>> = callback
    /**
     * Typed Any?, so it takes the Listv4 set by fetchList without a narrower type.
     */
    val lists = MutableLiveData<Any?>()

    /** A load starts as the loading state and ends as the empty state, so a page is applied once. */
    fun setLoading(loading: Boolean) {
        moviesState.value = if (loading) ViewState.LoadingState else ViewState.EmptyState
    }

    fun load(type: String, page: Int) {
        // moviesState is handed to MainThreadExceptionHandler, so a failing request can be
        // reported there.
        viewModelScope.launch(MainThreadExceptionHandler(moviesState)) {
            // A local LiveData collects the page because getMovieListByType writes into one. Its
            // value is read right after the call returns.
            val filmes = MutableLiveData<ListaFilmes>()
            repository.getMovieListByType(filmes, type, page)
            // If the repository set nothing, LoadedState wraps null.
            moviesState.value = ViewState.LoadedState(filmes.value)
        }
    }

    fun loadTv(type: String, page: Int) {
        // The repository writes its result straight into tvShowsState.
        viewModelScope.launch { repository.getTvListByType(tvShowsState, type, page) }
    }

    fun fetchList(id: String, page: Int) {
        // lists is set only when getListV4 resumes with a value. MessageLoggingHandler is given
        // the repository.
        viewModelScope.launch(MessageLoggingHandler(repository)) { lists.value = repository.getListV4(id, page) }
    }

    /** Asks for up to four more native ads; each one that loads is added to [movies]. */
    fun refresh() {
        // The Application context is used, so the loader holds no Activity.
        val app = getApplication<Application>()
        // The ad unit id comes from adMobNotive. Each loaded ad calls the lambda once, and a new
        // list is built every time, so observers see a changed value.
        AdLoader.Builder(app, app.getString(R.string.adMobNotive))
            .forUnifiedNativeAd { movies.value = movies.value.orEmpty() + it }
            .build().loadAds(AdRequest.Builder().build(), 4)
    }
}
