package tvshow.viewmodel

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import api.AdsApi
import app.firebase.TvShowFirebaseStore
import app.firebase.FirebaseDataStore

import applicaton.BaseViewModel

import com.google.firebase.database.DataSnapshot

import domain.Imdb
import domain.TvSeasons
import domain.Videos
import domain.reelgood.tvshow.ReelGoodTv
import domain.tvshow.Tvshow

import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import loading.api.LoadingMedia
import loading.api.getDataTvshow
import loading.api.getReelGood
import loading.api.imdbDate
import loading.firebase.TypeDataRef
import loading.firebase.TypeMediaFireBase

/**
 * Holds the LiveData for the TV show screen and forwards writes to a Firebase store for the TV
 * show media type.
 */
class TvShowViewModel @JvmOverloads constructor(private val application: Application, private val api: AdsApi = AdsApi(application)) :
    BaseViewModel(application) {

    val mediaType = "tv"

    /**
     * Property initializers and the init block run in declaration order, so the repository and
     * every source below exist before init uses them.
     */
    val repository: FirebaseDataStore = TvShowFirebaseStore(TypeMediaFireBase.TVSHOW)

    val loadingMedia = LoadingMedia(api)

    val isLoading = MutableLiveData(false)

    val hasError = MutableLiveData(false)

    /**
     * Starts true while isLoading and hasError start false.
     */
    val isReady = MutableLiveData(true)

    private val firebaseSource = MutableLiveData<DataSnapshot>()

    /**
     * Each public LiveData is the same object as its private MutableLiveData source.
     */
    val firebaseData: LiveData<DataSnapshot> = firebaseSource

    private val favoriteSource = MutableLiveData<DataSnapshot>()

    val favoriteData: LiveData<DataSnapshot> = favoriteSource

    private val watchedSource = MutableLiveData<DataSnapshot>()

    val watchedData: LiveData<DataSnapshot> = watchedSource

    val userSource = MutableLiveData<DataSnapshot>()

    val userData: LiveData<DataSnapshot> = userSource

    private val imdbSource = MutableLiveData<BaseViewModel.ViewState<Imdb>>()

    val imdbData: LiveData<BaseViewModel.ViewState<Imdb>> = imdbSource

    private val videosSource = MutableLiveData<BaseViewModel.ViewState<Videos>>()

    private val tvshowSource = MutableLiveData<BaseViewModel.ViewState<Tvshow>>()

    val tvshowData: LiveData<BaseViewModel.ViewState<Tvshow>> = tvshowSource

    private val seasonsSource = MutableLiveData<BaseViewModel.ViewState<TvSeasons>>()

    val seasonsData: LiveData<BaseViewModel.ViewState<TvSeasons>> = seasonsSource

    private val reelGoodSource = MutableLiveData<BaseViewModel.ViewState<ReelGoodTv>>()

    private val updateSource = MutableLiveData<DataSnapshot>()

    val updateData: LiveData<DataSnapshot> = updateSource

    val reelGoodData: LiveData<BaseViewModel.ViewState<ReelGoodTv>> = reelGoodSource

    private var initialized = false

    init {
        repository.observeConnection(isLoading)
        // The repository writes straight into the sources behind the public fields.
        repository.observeRated(firebaseSource)
        repository.observeFavorites(favoriteSource)
        repository.observeWatchlist(watchedSource)
    }

    /**
     * Runs when the view model is cleared (and on ON_DESTROY if it is added as an observer to a
     * Lifecycle); it releases the repository.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        repository.destroy()
    }

    fun updateDbRef(id: Int, node: HashMap<String, Any?>, type: TypeDataRef) {
        repository.updateDbRef(id, node, type)
    }

    fun updateChildren(map: HashMap<String, Any>?) {
        repository.updateChildren(map)
    }

    /**
     * Keys are path strings relative to the store, such as "<id>/seasons/<n>"; the result of the
     * push reaches userSource, so userData observers see it.
     */
    fun saveChanges(data: HashMap<String, Any>) {
        repository.pushData(userSource, data)
    }

    /** Whether the user follows the show (see [load]). */
    val following = MutableLiveData<Boolean>()

    /**
     * Loads show [id] once: its details and then its OMDb data, the user's record of it (userData)
     * and whether the user follows it.
     */
    fun load(id: Int) {
        if (initialized) return
        initialized = true
        repository.setFlag(following, id)
        repository.attachListenerWithId(userSource, id)
        tvshowSource.value = ViewState.LoadingState
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            tvshowSource.postValue(ViewState.ErrorState(e as? Exception ?: Exception(e)))
        }) {
            val tvshow = MutableLiveData<Tvshow>()
            loadingMedia.getDataTvshow(tvshow, id)
            tvshowSource.value = ViewState.LoadedState(tvshow.value!!)
            tvshow.value!!.external_ids?.imdbId?.let { loadingMedia.imdbDate(imdbSource, it) }
        }
    }

    /** Loads where show [slug] ("name-year") can be watched, from ReelGood, into reelGoodData. */
    fun loadReelGood(slug: String) {
        viewModelScope.launch { reelGoodSource.value = loadingMedia.getReelGood("show", slug, ReelGoodTv::class.java) }
    }

    override fun onCleared() = destroy()
}
