/*
 * Holds a season's episodes and the user's snapshot of the followed show. load runs once per view
 * model. It starts the data store's listener on the show's record, which keeps filling userData.
 * It also fetches the season on the IO dispatcher, and the result or the error becomes seasonData.
 * Writes go through update. Ratings go to TMDB through rate. onCleared tears down the store.
 */
package episodio

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AdsApi
import app.firebase.FirebaseDataStore
import app.firebase.TvShowFirebaseStore
import applicaton.BaseViewModel
import com.google.firebase.database.DataSnapshot
import domain.TvSeasons
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.api.LoadingMedia
import loading.api.rateTvShow
import loading.firebase.TypeMediaFireBase
import rx.internal.util.UtilityFunctions

/**
 * A season's episodes and the user's record of the show, for the season screen and the episode
 * screen it hosts; writes go to the user's followed shows ("<id>/seasons/<n>/...").
 */
class EpsodioViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The store is built for TV shows, so its paths are under the user's followed shows.
     */
    @JvmField
    val repository: FirebaseDataStore = TvShowFirebaseStore(TypeMediaFireBase.TVSHOW)

    private val api = AdsApi(application)

    val loading = MutableLiveData(false)

    val seasonData = MutableLiveData<ViewState<TvSeasons>>()

    /** The user's record of the show. */
    val userData = MutableLiveData<DataSnapshot>()

    /** Loads season [seasonNumber] of show [tvShowId] once, and listens to the user's record of the show. */
    fun load(tvShowId: Int, seasonNumber: Int) {
        // Any earlier call, whether still loading, loaded or failed, makes this return. A failed
        // season is therefore not fetched again through load.
        if (seasonData.value != null) return
        seasonData.value = ViewState.LoadingState
        loading.value = true
        // The listener is attached before the fetch, so the user's record can arrive before the
        // season does.
        repository.attachListenerWithId(userData, tvShowId)
        viewModelScope.launch {
            seasonData.value = try {
                // Only the request runs on IO. The assignment happens back in viewModelScope's
                // main dispatcher, so setting value is allowed there.
                ViewState.LoadedState(withContext(Dispatchers.IO) { api.getTvSeasons(tvShowId, seasonNumber) })
            } catch (e: Exception) {
                ViewState.ErrorState(e)
            }
        }
    }

    /**
     * Each key of map is a child path written in one multi-path update. For example,
     * "42/seasons/1/..." touches season 1 of show 42.
     */
    fun update(map: HashMap<String, Any>) = repository.updateChildren(map)

    /** Sends the user's [rating] of an episode to TMDB; a failure is only logged. */
    fun rate(tvShowId: Int, seasonNumber: Int, episodeNumber: Int, rating: Float) {
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> UtilityFunctions.log(e.toString(), "EpsodioViewModel") }) {
            // Here the episode number is passed before the season number, in the order the call
            // takes its arguments.
            LoadingMedia(api).rateTvShow(tvShowId, episodeNumber, seasonNumber, rating)
        }
    }

    /**
     * Destroying the store when the view model is cleared detaches the listener that
     * attachListenerWithId set up.
     */
    override fun onCleared() = repository.destroy()
}
