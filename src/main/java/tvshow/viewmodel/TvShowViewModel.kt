package tvshow.viewmodel

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import api.AdsApi
import app.firebase.TvShowFirebaseStore
import app.firebase.FirebaseDataStore
import app.remote.MediaRepository

import applicaton.BaseViewModel

import com.google.firebase.database.a

import domain.Imdb
import domain.TvSeasons
import domain.Videos
import domain.reelgood.tvshow.ReelGoodTv
import domain.tvshow.Tvshow

import java.util.HashMap

import loading.api.LoadingMedia
import loading.firebase.TypeDataRef
import loading.firebase.TypeMediaFireBase

/**
 * Holds the LiveData for the TV show screen and forwards writes to a Firebase store for the TV
 * show media type.
 */
class TvShowViewModel(private val application: Application, private val api: AdsApi) :
    BaseViewModel(application) {

    val mediaType = "tv"

    /**
     * Property initializers and the init block run in declaration order, so the repository and
     * every source below exist before init uses them.
     */
    private val repository: FirebaseDataStore = TvShowFirebaseStore(TypeMediaFireBase.TVSHOW)

    val loadingMedia: MediaRepository = LoadingMedia(api)

    val isLoading = MutableLiveData(false)

    val hasError = MutableLiveData(false)

    /**
     * Starts true while isLoading and hasError start false.
     */
    val isReady = MutableLiveData(true)

    private val firebaseSource = MutableLiveData<a>()

    /**
     * Each public LiveData is the same object as its private MutableLiveData source.
     */
    val firebaseData: LiveData<a> = firebaseSource

    private val favoriteSource = MutableLiveData<a>()

    val favoriteData: LiveData<a> = favoriteSource

    private val watchedSource = MutableLiveData<a>()

    val watchedData: LiveData<a> = watchedSource

    private val userSource = MutableLiveData<a>()

    val userData: LiveData<a> = userSource

    private val imdbSource = MutableLiveData<BaseViewModel.ViewState<Imdb>>()

    val imdbData: LiveData<BaseViewModel.ViewState<Imdb>> = imdbSource

    private val videosSource = MutableLiveData<BaseViewModel.ViewState<Videos>>()

    private val tvshowSource = MutableLiveData<BaseViewModel.ViewState<Tvshow>>()

    val tvshowData: LiveData<BaseViewModel.ViewState<Tvshow>> = tvshowSource

    private val seasonsSource = MutableLiveData<BaseViewModel.ViewState<TvSeasons>>()

    val seasonsData: LiveData<BaseViewModel.ViewState<TvSeasons>> = seasonsSource

    private val reelGoodSource = MutableLiveData<BaseViewModel.ViewState<ReelGoodTv>>()

    private val updateSource = MutableLiveData<a>()

    val updateData: LiveData<a> = updateSource

    val reelGoodData: LiveData<BaseViewModel.ViewState<ReelGoodTv>> = reelGoodSource

    private var initialized = false

    init {
        repository.observeConnection(isLoading)
        // These casts always succeed because each public field holds its MutableLiveData source,
        // so the repository writes straight into those sources.
        repository.attachListener(firebaseData as MutableLiveData<a>)
        repository.detachListener(favoriteData as MutableLiveData<a>)
        repository.removeListener(watchedData as MutableLiveData<a>)
    }

    /**
     * This only runs if the view model is added as an observer to a Lifecycle; it then releases
     * the repository on ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        repository.destroy()
    }

    override fun getApplication() = application

    fun updateDbRef(pos: Int, node: HashMap<String, Any>, type: TypeDataRef?) {
        repository.updateDbRef(pos, node, type)
    }

    fun updateChildren(map: HashMap<String, Any>?) {
        repository.updateChildren(map)
    }

    /**
     * Keys are path strings relative to the store, such as "<id>/seasons/<pos>"; the result of the
     * push is posted to userSource, so userData observers see it.
     */
    fun saveChanges(data: HashMap<String, Any>) {
        repository.pushData(userSource, data)
    }

}
