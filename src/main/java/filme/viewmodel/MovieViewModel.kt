/*
 * Holds everything the movie screen observes. The data store's observers for rated, favourite and
 * watchlist movies start as soon as the view model is built, so these arrive independently of the
 * movie. load fetches the movie once and then, when it has an IMDb id, its OMDb ratings. rate and
 * loadReelGood run their own requests. onCleared tears down the store's listeners.
 */
package filme.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AdsApi
import app.firebase.FirebaseDataStore
import app.firebase.TvShowFirebaseStore
import applicaton.BaseViewModel
import com.google.firebase.database.DataSnapshot
import domain.Imdb
import domain.Movie
import domain.reelgood.movie.ReelGoodMovie
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loading.api.LoadingMedia
import loading.api.getDataMovie
import loading.api.getReelGood
import loading.api.imdbDate
import loading.api.rateMedia
import loading.firebase.TypeDataRef
import loading.firebase.TypeMediaFireBase

/**
 * The movie screen's data: the movie and its OMDb ratings, and the user's watchlist, favourite and
 * rated movies (each heard now and on every change), kept by the user's data store for movies.
 */
class MovieViewModel @JvmOverloads constructor(application: Application, api: AdsApi = AdsApi(application)) :
    BaseViewModel(application) {

    val repository: FirebaseDataStore = TvShowFirebaseStore(TypeMediaFireBase.MOVIE)

    val loadingMedia = LoadingMedia(api)

    val movieData = MutableLiveData<ViewState<Movie>>()

    val imdbData = MutableLiveData<ViewState<Imdb>>()

    /** The user's rated movies. */
    val firebaseData = MutableLiveData<DataSnapshot>()

    val favoriteData = MutableLiveData<DataSnapshot>()

    val watchedData = MutableLiveData<DataSnapshot>()

    init {
        repository.observeRated(firebaseData)
        repository.observeFavorites(favoriteData)
        repository.observeWatchlist(watchedData)
    }

    /** Loads movie [id] once, then its OMDb ratings. */
    fun load(id: Int) {
        // Any earlier call, even one still loading or failed, makes a second call return, so
        // rotation does not refetch.
        if (movieData.value != null) return
        movieData.value = ViewState.LoadingState
        // The handler receives any failure in the block, including a missing movie, and reports it
        // as an ErrorState. A non-Exception Throwable is wrapped in an Exception.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            movieData.postValue(ViewState.ErrorState(e as? Exception ?: Exception(e)))
        }) {
            val movie = MutableLiveData<Movie>()
            loadingMedia.getDataMovie(movie, id)
            // The movie is read from the LiveData getDataMovie filled. If that value is null, the
            // !! throws and the handler turns it into an ErrorState.
            movieData.value = ViewState.LoadedState(movie.value!!)
            // A movie without an IMDb id never fills imdbData, so the OMDb text stays empty.
            movie.value!!.imdbId?.let { loadingMedia.imdbDate(imdbData, it) }
        }
    }

    /** Updates the user's entry [id] in the list of [type]. */
    fun updateUserData(id: Int, values: HashMap<String, Any?>, type: TypeDataRef) {
        repository.updateDbRef(id, values, type)
    }

    /** Sends the user's [rating] of movie [id] to TMDB, even if the screen closes first; a failure is only logged. */
    fun rate(id: Int, rating: Float) {
        // GlobalScope is not cancelled when the view model is cleared. The request therefore
        // outlives the screen, and errors only reach the info log.
        GlobalScope.launch(CoroutineExceptionHandler { _, e -> Log.i(javaClass.name, e.message.orEmpty()) }) {
            loadingMedia.rateMedia(id, rating, "movie")
        }
    }

    /** Where the movie can be watched, from ReelGood (see [loadReelGood]). */
    val reelGoodData = MutableLiveData<ViewState<ReelGoodMovie>>()

    /** Loads where movie [slug] ("name-year") can be watched, from ReelGood, into reelGoodData. */
    fun loadReelGood(slug: String) {
        // Each call starts a new request with no guard, so calling it again replaces the earlier
        // result when it lands.
        viewModelScope.launch { reelGoodData.value = loadingMedia.getReelGood("movie", slug, ReelGoodMovie::class.java) }
    }

    /**
     * Destroying the store when the view model is cleared stops the three observers started in
     * init.
     */
    override fun onCleared() = repository.destroy()
}
