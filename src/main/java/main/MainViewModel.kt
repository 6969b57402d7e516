/*
 * On ON_CREATE, load starts three independent requests through fetch, each tracked by its own
 * state. fetch marks the state as loading, runs the request, and treats an ErrorState left in the
 * data as a thrown error. The handler then posts that error to both the state and error.
 * setTopLists posts the two top lists together.
 */
package main

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import api.AdsApi
import applicaton.BaseViewModel
import domain.ListaSeries
import domain.movie.ListaFilmes
import home.MainBusiness
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.api.LoadingMedia
import loading.api.getTvPopular
import loading.api.getUpComing

/**
 * The home screen's data: "now playing" movies and shows airing today (the top lists), popular
 * shows and upcoming movies, each with the state of its request, and the last error.
 */
class MainViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {
    /**
     * One AdsApi is shared by LoadingMedia and MainBusiness.
     */
    private val api = AdsApi(app)
    private val loadingMedia = LoadingMedia(api)

    val nowPlayingMovies = MutableLiveData<ViewState<ListaFilmes>>()
    val airingTodayTv = MutableLiveData<ViewState<ListaSeries>>()
    val popularTv = MutableLiveData<ViewState<ListaSeries>>()
    val upComingMovies = MutableLiveData<ViewState<ListaFilmes>>()

    /**
     * These Unit states track progress only; the lists themselves live in the fields above.
     */
    val topoState = MutableLiveData<ViewState<Unit>>()
    val popularTvState = MutableLiveData<ViewState<Unit>>()
    val upComingMovieState = MutableLiveData<ViewState<Unit>>()
    /**
     * Holds the latest error from any request; a later failure replaces an earlier one.
     */
    val error = MutableLiveData<Exception?>()

    var isLoading = false

    /**
     * Fires only once this model is added as an observer of a lifecycle that reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun load() {
        fetchTopo()
        fetchPopularTv()
        fetchUpComingMovie()
    }

    /**
     * No data LiveData is passed, so only an exception thrown by the request marks the top lists
     * as failed.
     */
    fun fetchTopo() = fetch(topoState, null) {
        // isLoading becomes true when the top-list request starts.
        isLoading = true
        MainBusinessSetTopList(MainBusiness(api, this@MainViewModel))(this)
    }

    fun fetchPopularTv() = fetch(popularTvState, popularTv) { loadingMedia.getTvPopular(popularTv) }

    fun fetchUpComingMovie() = fetch(upComingMovieState, upComingMovies) { loadingMedia.getUpComing(upComingMovies) }

    fun setTopLists(movies: ListaFilmes, tvShows: ListaSeries) {
        // postValue can be called from any thread. Each list has its own LiveData, so posting both
        // in a row drops neither.
        nowPlayingMovies.postValue(ViewState.LoadedState(movies))
        airingTodayTv.postValue(ViewState.LoadedState(tvShows))
    }

    /** Runs a request with its state: loading, then loaded, or the error the request or its data gave. */
    private fun fetch(
        state: MutableLiveData<ViewState<Unit>>,
        data: LiveData<out ViewState<*>>?,
        request: suspend CoroutineScope.() -> Unit,
    ) {
        // Setting value directly means fetch must be called on the main thread.
        state.value = ViewState.LoadingState
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            val exception = e as? Exception ?: Exception(e)
            state.postValue(ViewState.ErrorState(exception))
            error.postValue(exception)
        }) {
            // If the request left its data as ErrorState(e), e is thrown here. Example: popularTv
            // set to ErrorState(e) sends e to the handler, which makes popularTvState
            // ErrorState(e) and posts e to error.
            request()
            (data?.value as? ViewState.ErrorState)?.let { throw it.exception }
            // Reached only when the request returned and left no ErrorState in its data.
            state.value = ViewState.LoadedState(Unit)
        }
    }
}
