/*
 * Wraps a callback-based HTTP client so that movie, TV, people, collection, company and rating
 * requests run as coroutines and yield Resource results. Suspend methods return the result
 * directly. The LiveData methods each launch a coroutine on GlobalScope using contextOf, and post
 * the Resource when it arrives. If one of those coroutines throws, MainErrorHandler sends an
 * ErrorPost to the main looper, and that sets Resource.Error on the same LiveData. The two rating
 * methods first fetch a guest session and then POST a JSON body; their failures are only logged.
 */
package br.gartalor.filme.api

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import br.gartalor.models.domain.Company
import br.gartalor.models.domain.Credits
import br.gartalor.models.domain.Imdb
import br.gartalor.models.domain.ListaSeries
import br.gartalor.models.domain.PersonPopular
import br.gartalor.models.domain.TvSeasons
import br.gartalor.models.domain.Videos
import br.gartalor.models.domain.colecao.Colecao
import br.gartalor.models.domain.list.Listv4
import br.gartalor.models.domain.movie.Lists
import br.gartalor.models.domain.reelgood.movie.ReelGoodMovie
import br.gartalor.models.domain.reelgood.tvshow.ReelGoodTv
import br.gartalor.models.domain.tvshow.Tvshow
import unnamed.Resource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every URL reads ApiSingleton.API_KEY, REGION and api.current when the request is made, so a
 * change to api.current only affects requests issued after it.
 */
class LoadingMedia(val api: ApiSingleton) : MediaRepository, MediaItem {

    /**
     * Suspends until the ResourceCallback given to get2 resumes the continuation. Category and
     * sort become path segments: for example, category "movie", sort "top_rated" and page 2
     * request /3/movie/top_rated with page=2.
     */
    override suspend fun getMovieList(category: String, sort: String, page: Int): Resource<Lists> =
        suspendCancellableCoroutine { continuation ->
            api.get2(
                "https://api.themoviedb.org/3/$category/$sort?api_key=${ApiSingleton.API_KEY}&page=$page&region=${ApiSingleton.REGION}&language=${api.current}&include_adult=false",
                ResourceCallback(continuation, Lists::class.java)
            )
        }

    /**
     * Loading(true) is posted before the coroutine starts. Because postValue keeps only the latest
     * pending value, a result that arrives before the main thread runs may replace Loading, so
     * observers never see it.
     */
    override fun loadTvshow(call: MutableLiveData<Resource<Tvshow?>?>, tvshowId: Int) {

        call.postValue(Resource.Loading(true))

        GlobalScope.launch(
            contextOf(call)
        ) {

            // withContext only changes the dispatcher on which this coroutine waits for the
            // callback. The request itself is whatever get2 does with that callback.
            val deferred = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    api.get2(
                        "https://api.themoviedb.org/3/tv/$tvshowId?api_key=${ApiSingleton.API_KEY}&language=${api.current}&append_to_response=credits,videos,images,release_dates,similar,external_ids&include_image_language=en,null&include_video_language=official,published_at",
                        ResourceCallback(continuation, Tvshow::class.java)
                    )
                }
            }

            // An exception thrown earlier skips this line, and the LiveData receives
            // Resource.Error through MainErrorHandler instead.
            call.postValue(deferred)
        }
    }

    /**
     * Nothing reports back to the caller. A throwable is written to the log only when its message
     * is non-null; otherwise it leaves no trace.
     */
    override fun rateMedia(mediaId: Int, rating: Float, type: String) {

        GlobalScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                throwable.message?.let { message ->
                    Log.i(
                        javaClass.name,
                        message
                    )
                }
            }
        ) {

            // Each rating requests a new guest session. Any result other than Success silently
            // skips the rating POST.
            val guestSession = withContext(Dispatchers.Default) { api.getGuestSession() }

            if (guestSession is Resource.Success) {
                val guestSessionId = guestSession.result.guestSessionId

                // The type parameter picks the path. For example, "movie" with mediaId 550 and
                // rating 8.5 POSTs {"value":8.5} to /3/movie/550/rating. The value the
                // continuation resumes with is ignored.
                suspendCancellableCoroutine { continuation ->
                    api.post2(
                        "https://api.themoviedb.org/3/$type/$mediaId/rating?api_key=${ApiSingleton.API_KEY}&guest_session_id=$guestSessionId",
                        "{\"value\":$rating}".toRequestBody("application/json".toMediaTypeOrNull()),
                        RatingCallback(continuation)
                    )
                }

            }
        }
    }

    /**
     * Uses the version 4 list path with a string list id. Unlike the version 3 list methods, it
     * sends no region.
     */
    override suspend fun getListV4(idList: String, page: Int): Resource<Listv4> =
        suspendCancellableCoroutine { continuation ->
            api.get2(
                "https://api.themoviedb.org/4/list/$idList?page=$page&api_key=${ApiSingleton.API_KEY}&include_adult=false&language=${api.current}",
                ResourceCallback(continuation, Listv4::class.java)
            )
        }

    /**
     * Follows the same guest-session flow as rateMedia, aimed at a single episode. For example,
     * idTv 1399, season 1 and episode 2 post to /3/tv/1399/season/1/episode/2/rating.
     */
    override fun rateTvEpisode(idTv: Int, seasonNumber: Int, episodeNumber: Int, rating: Float) {

        GlobalScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                throwable.message?.let { message ->
                    Log.i(
                        javaClass.name,
                        message
                    )
                }
            }
        ) {

            val guestSession = withContext(Dispatchers.Default) { api.getGuestSession() }

            if (guestSession is Resource.Success) {

                // A null session id throws NullPointerException here, which the handler above
                // logs, and no POST is sent.
                val guestSessionId = guestSession.result.guestSessionId!!

                suspendCancellableCoroutine { continuation ->
                    api.post2(
                        "https://api.themoviedb.org/3/tv/$idTv/season/$seasonNumber/episode/$episodeNumber/rating?api_key=${ApiSingleton.API_KEY}" +
                                "&guest_session_id=$guestSessionId",
                        "{\"value\":$rating}".toRequestBody("application/json".toMediaTypeOrNull()),
                        EpisodeRatingCallback(continuation)
                    )
                }
            }
        }
    }

    /**
     * Builds no URL here; the result comes straight from api.getCompany.
     */
    override suspend fun getCompany(company: Int, page: Int): Resource<Company> =
        api.getCompany(company, page)

    /**
     * Uses the same URL shape as getMovieList, but the body is parsed as ListaSeries, so category
     * and sort must name a TV listing.
     */
    override suspend fun getTvList(category: String, sort: String, page: Int): Resource<ListaSeries> =
        suspendCancellableCoroutine { continuation ->
            api.get2(
                "https://api.themoviedb.org/3/$category/$sort?api_key=${ApiSingleton.API_KEY}&page=$page&region=${ApiSingleton.REGION}&language=${api.current}&include_adult=false",
                ResourceCallback(continuation, ListaSeries::class.java)
            )
        }

    /**
     * The only lookup that takes a string IMDb id instead of a numeric id. It also sends no
     * language or region.
     */
    override suspend fun getImdb(idImdb: String): Resource<Imdb> =
        suspendCancellableCoroutine { continuation ->
            api.get2(
                "http://www.omdbapi.com/?i=$idImdb&tomatoes=true&r=json&apikey=YOUR_OMDB_API_KEY",
                ResourceCallback(continuation, Imdb::class.java)
            )
        }
    
    /**
     * The language is fixed to en-US rather than api.current, so cast names stay the same whatever
     * the app language is.
     */
    override fun fetchSeasonCredits(
        id: Int,
        season: Int,
        credits: MutableLiveData<Resource<Credits?>?>
    ) {

        // Waits on Dispatchers.Default from contextOf. There is no switch to the IO dispatcher,
        // unlike loadTvshow.
        GlobalScope.launch(
            contextOf(credits)
        ) {
            val result = suspendCancellableCoroutine<Resource<Credits>> { continuation ->
                api.get2(
                    "https://api.themoviedb.org/3/tv/$id/season/$season/credits?api_key=${ApiSingleton.API_KEY}&language=en-US",
                    ResourceCallback(continuation, Credits::class.java)
                )
            }
            credits.postValue(result)
        }
    }

    /**
     * Always requests page 1 of the popular TV list, filtered by region.
     */
    override fun getTvPopular(tvshow: MutableLiveData<Resource<ListaSeries?>?>) {
        GlobalScope.launch(
            contextOf(tvshow)
        ) {

            val result = suspendCancellableCoroutine<Resource<ListaSeries>> { continuation ->

                api.get2(
                    "https://api.themoviedb.org/3/tv/popular?api_key=${ApiSingleton.API_KEY}&language=${api.current}&page=1&region=${ApiSingleton.REGION}",
                    ResourceCallback(continuation, ListaSeries::class.java)
                )
            }

            tvshow.postValue(result)
        }
    }

    /**
     * The seasons argument is the season number. api.getSeason returns a bare value, so it is
     * wrapped in Success here, and anything it throws becomes Error through the handler.
     */
    override fun getSeason(
        season: MutableLiveData<Resource<TvSeasons?>?>,
        id: Int,
        seasons: Int
    ) {
        GlobalScope.launch(
            contextOf(season)
        ) {
            val result = api.getSeason(id, seasons)
            season.postValue(Resource.Success(result))
        }
    }

    /**
     * Works like fetchSeasonCredits but for a movie, with the language likewise fixed to en-US.
     */
    override fun fetchMovieCredits(id: Int, credits: MutableLiveData<Resource<Credits?>?>) {

        GlobalScope.launch(
            contextOf(credits)
        ) {

            val wat = suspendCancellableCoroutine<Resource<Credits>> { continuation ->
                api.get2(
                    "https://api.themoviedb.org/3/movie/$id/credits?api_key=${ApiSingleton.API_KEY}&language=en-US",
                    ResourceCallback(continuation, Credits::class.java)
                )
            }

            credits.postValue(wat)
        }
    }

    /**
     * Always requests page 1 of upcoming movies, filtered by region.
     */
    override fun getUpComing(movie: MutableLiveData<Resource<Lists?>?>) {

        GlobalScope.launch(
            contextOf(movie)
        ) {

            val result = suspendCancellableCoroutine<Resource<Lists>> { continuation ->

                api.get2(
                    "https://api.themoviedb.org/3/movie/upcoming?api_key=${ApiSingleton.API_KEY}&language=${api.current}&page=1&region=${ApiSingleton.REGION}",
                    ResourceCallback(continuation, Lists::class.java)
                )
            }
            
            movie.postValue(result)
        }
    }

    /**
     * Always requests page 1 of popular movies, filtered by region.
     */
    fun getMoviePopular(movie: MutableLiveData<Resource<Lists?>?>) {

        GlobalScope.launch(
            contextOf(movie)
        ) {

            val result = suspendCancellableCoroutine<Resource<Lists>> { continuation ->

                api.get2(
                    "https://api.themoviedb.org/3/movie/popular?api_key=${ApiSingleton.API_KEY}&language=${api.current}&page=1&region=${ApiSingleton.REGION}",
                    ResourceCallback(continuation, Lists::class.java)
                )
            }

            movie.postValue(result)
        }
    }

    /**
     * The title is inserted into the path exactly as given, so the caller must pass it already in
     * path form. ObjectCallback produces a bare ReelGoodTv, which is wrapped in Success here.
     */
    override fun getDateReelTv(reelGood: MutableLiveData<Resource<ReelGoodTv?>?>, title: String) {

        GlobalScope.launch(
            contextOf(reelGood)
        ) {

            val wat = suspendCancellableCoroutine<ReelGoodTv> { continuation ->
                api.get2(
                    "https://api.reelgood.com/v3.0/content/show/$title?sources=amazon_prime%2Chbo%2Chulu_plus%2Cnetflix%2Cstarz%2Cgoogle_plus&free=false",
                    ObjectCallback(continuation, ReelGoodTv::class.java)
                )
            }
            reelGood.postValue(Resource.Success(wat))
        }
    }

    /**
     * The pages argument is the single page number to request; the language is fixed to en-US.
     */
    override fun getPersonPopular(pages: Int, person: MutableLiveData<Resource<PersonPopular?>?>) {

        GlobalScope.launch(
            contextOf(person)
        ) {

            val wat = suspendCancellableCoroutine<Resource<PersonPopular>> { continuation ->
                api.get2(
                    "https://api.themoviedb.org/3/person/popular?page=$pages&language=en-US&api_key=${ApiSingleton.API_KEY}",
                    ResourceCallback(continuation, PersonPopular::class.java)
                )
            }
            person.postValue(wat)

        }
    }

    /**
     * Same flow as getDateReelTv, except the request goes through api.getReelGoodMovie and returns
     * its value directly.
     */
    fun getDateReelMovie(
        reelGood: MutableLiveData<Resource<ReelGoodMovie?>?>,
        title: String
    ) {
        GlobalScope.launch(contextOf(reelGood)) {
            val result = api.getReelGoodMovie(title)
            reelGood.postValue(Resource.Success(result))
        }
    }

    /**
     * Asks for videos with the language fixed to en-US whatever api.current is. Like loadTvshow,
     * it waits on the IO dispatcher.
     */
    fun getTrailerFromEn(video: MutableLiveData<Resource<Videos?>?>, movie: Int) {

        GlobalScope.launch(
            contextOf(video)
        ) {

            val newdata = withContext(Dispatchers.IO) {

                suspendCancellableCoroutine<Resource<Videos>> { continuation ->
                    api.get2(
                        "https://api.themoviedb.org/3/movie/$movie/videos?api_key=${ApiSingleton.API_KEY}&language=en-US,null&include_video_language=official,published_at",
                        ResourceCallback(continuation, Videos::class.java)
                    )
                }
            }
            video.postValue(newdata)
        }
    }

    /**
     * Loads a movie collection by numeric id in the current language and posts the parsed result
     * or, on failure, an Error.
     */
    fun fetchCollection(id: Int, collection: MutableLiveData<Resource<Colecao?>?>) {

        GlobalScope.launch(
            contextOf(collection)
        ) {
            val result = suspendCancellableCoroutine<Resource<Colecao>> { continuation ->

                api.get2(
                    "https://api.themoviedb.org/3/collection/$id?api_key=${ApiSingleton.API_KEY}&language=${api.current}",
                    ResourceCallback(continuation, Colecao::class.java)
                )
            }

            collection.postValue(result)
        }
    }

    // Background context whose failures are reported to the LiveData on the main thread
    fun <t> contextOf(
        liveData: MutableLiveData<Resource<t>?>
    ): CoroutineContext = Dispatchers.Default + SupervisorJob() + MainErrorHandler(
        liveData
    )
}

/**
 * MainErrorHandler posts this to the main looper, so the Error is set from the main thread, after
 * any posts already queued there.
 */
class ErrorPost<t>(
    private val liveData: MutableLiveData<Resource<t>?>,
    private val exception: Throwable
) : Runnable {

    override fun run() {
        // The Error holds the thrown exception itself, wrapped only when it is no Exception.
        liveData.postValue(Resource.Error(exception as? Exception ?: Exception(exception)))
    }
}

/**
 * Registered under the CoroutineExceptionHandler key, so coroutines launched with contextOf pass
 * their uncaught exceptions here. Their parent is a SupervisorJob, so a failure affects only that
 * one request. Cancellation is never passed to exception handlers, so a cancelled request posts no
 * Error.
 */
class MainErrorHandler<t>(
    private val liveData: MutableLiveData<Resource<t>?>
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A new Handler is created for each failure. The Error therefore makes two hops: one post
        // to the main looper, then postValue inside ErrorPost.
        Handler(Looper.getMainLooper()).post(ErrorPost(liveData, exception))
    }
}
