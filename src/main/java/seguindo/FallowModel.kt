/*
 * Loads TMDB details for each followed show and its tracked episode, then publishes them one by
 * one as TvshowMedia through LiveData. The constructor connects a Firebase following listener to
 * firebaseMedia. fetchMedia starts one coroutine per follow pair. Each coroutine checks the
 * tvshows and episodes lists before making any network request on the IO dispatcher. Both lists
 * persist across calls, so later calls reuse earlier results.
 */
package seguindo

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.TmdbConfig
import app.firebase.FirebaseDataStore
import app.firebase.TvShowFirebaseStore
import applicaton.BaseViewModel
import com.google.firebase.database.DataSnapshot
import domain.EpisodesItem
import domain.UserEp
import domain.UserTvshow
import domain.tvshow.Tvshow
import domain.tvshow.TvshowMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import loading.firebase.TypeMediaFireBase

class FallowModel(application: Application) : BaseViewModel(
    application
) {

    private val tvshowReference: FirebaseDataStore = TvShowFirebaseStore(TypeMediaFireBase.TVSHOW)
    /**
     * Cache of fetched shows, searched by id before any request; it grows for the life of the
     * model.
     */
    var tvshows: MutableList<Tvshow> = ArrayList()
    /**
     * Cache of fetched episodes, matched against the UserEp id of each follow.
     */
    var episodes: MutableList<EpisodesItem> = ArrayList()
    internal val firebaseMedia = MutableLiveData<DataSnapshot?>()
    val firebaseMediaLive: LiveData<DataSnapshot?>


    internal val tvshowMedia =  MutableLiveData<TvshowMedia?>()
    val tvshowMediaLive  : LiveData<TvshowMedia?>


    init {
        firebaseMediaLive = firebaseMedia
        tvshowMediaLive = tvshowMedia
        // The alias must be assigned before this cast; the cast succeeds because firebaseMediaLive
        // is the same MutableLiveData object.
        tvshowReference.observeFollowing(firebaseMediaLive as MutableLiveData<DataSnapshot>)
    }


    /**
     * An empty list launches nothing and emits nothing; each pair whose two lookups both complete
     * emits one TvshowMedia.
     */
    fun fetchMedia(follows: List<Pair<UserTvshow, UserEp>>) {


        follows.forEach {

            GlobalScope.launch (coroutineContext()){

                var tvshow: Tvshow? =
                    tvshows.firstOrNull {tvshow: Tvshow ->
                    tvshow.id==it.first.id
                    }


                // Only a cache miss triggers a request; for example, id 1399 builds baseUrl +
                // "tv/1399?api_key=…&language=…&append_to_response=…".
                if(tvshow==null){
                    tvshow=  async(Dispatchers.IO) {

                    val config = TmdbConfig(getApplication<Application>())
                    val id = it.first.id

                    with(config) {
                        // The coroutine stays suspended until enqueue resumes cont with the parsed
                        // Tvshow or an error.
                        suspendCancellableCoroutine<Tvshow> { cont ->
                                    val url = StringBuilder().append(baseUrl).append("tv/").append(id).append("?api_key=")
                                        .append(apiKey)
                                        .append("&language=").append(language)
                                        .append(
                                            "&append_to_response=release_dates,external_ids&include_image_language=en,null"
                                        ).toString()
                                    enqueue(url, Tvshow::class.java, cont)
                                }

                     }
               }.await()
                }
                // Checked again because another coroutine from this loop may have stored the same
                // show while this one was awaiting.
                if (tvshows.none { t -> t.id == tvshow.id }) tvshows.add(tvshow)



                var episodesItem: EpisodesItem? = episodes.firstOrNull {episode ->
                    episode.id ==  it.second.id
                }

                if(episodesItem== null){
                     episodesItem =   async(Dispatchers.IO) {
                     val config = TmdbConfig(getApplication<Application>())
                     // The show id, not the episode id, goes into the path; for example, season 2,
                     // episode 5 of show 1399 becomes tv/1399/season/2/episode/5.
                     val id = it.first.id
                     val seasonNumber: Int = it.second.seasonNumber
                     val episodeNumber = it.second.episodeNumber

                   with(config) {
                                suspendCancellableCoroutine<EpisodesItem> {
                                    cont -> val url = StringBuilder().append(baseUrl).append("tv/").append(id).append("/season/")
                                        .append(
                                            seasonNumber
                                        ).append("/episode/").append(episodeNumber).append("?api_key=")
                                        .append(apiKey)
                                        .append("&language=").append(language)
                                        .toString()
                                    enqueue(url, EpisodesItem::class.java, cont)
                                }

                    }
                    }.await()
             }
              if (episodes.none { e -> e.id == episodesItem.id }) episodes.add(episodesItem)
              // LiveData.setValue must run on the main thread, so this depends on the context
              // given to launch.
              tvshowMedia.value = TvshowMedia(tvshow, it.first, episodesItem)
            }


       }

    }


}
