/*
 * Loads the now-playing movies and then the TV shows airing today, page 1 of each, on the IO
 * dispatcher. Each callback request is turned into a suspending call. The TV request starts only
 * after the movie result has been awaited. Once both results are in, it clears the listener's
 * loading flag and then either throws the first error found, checking movies first, or passes both
 * lists to setTopLists.
 */
package main

import applicaton.BaseViewModel
import domain.ListaSeries
import domain.movie.ListaFilmes
import home.MainBusiness
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

class MainBusinessSetTopList(private val principalRepository: MainBusiness) {
    /**
     * As an operator, the instance is called like a function from a coroutine, and scope is the
     * parent of both async jobs.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val movies = scope.async(Dispatchers.IO) {
            val api = principalRepository.api
            // Suspends until the request resumes the continuation. The URL has the form baseUrl +
            // "movie/now_playing?api_key=K&language=L&page=1&region=R".
            suspendCancellableCoroutine<BaseViewModel.ViewState<ListaFilmes>> { continuation ->
                api.request(
                    StringBuilder().append(api.baseUrl)
                        .append(
                            "movie/now_playing?api_key="
                        )
                        .append(api.apiKey)
                        .append("&language=")
                        .append(api.language)
                        .append("&page=1&region=")
                        .append(api.region)
                        .toString(),
                    ListaFilmes::class.java, 1, continuation
                )
            }
        }

        // Awaiting here, before the TV request is launched, makes the two requests run one after
        // another rather than at the same time.
        val result = movies.await()

        val tvShows = scope.async(Dispatchers.IO) {
            val api = principalRepository.api
            // Same pattern as the movie request, with the "tv/airing_today" path and a ListaSeries
            // result.
            suspendCancellableCoroutine<BaseViewModel.ViewState<ListaSeries>> { continuation ->
                api.request(
                    StringBuilder()
                        .append(api.baseUrl).append("tv/airing_today?api_key=").append(api.apiKey)
                        .append("&language=").append(api.language).append("&page=1&region=").append(api.region)
                        .toString(),
                    ListaSeries::class.java, 1, continuation
                )
            }
        }.await()

        // The loading flag is cleared first. A failed request's exception is thrown from invoke, so
        // setTopLists is never called and the caller reports that failure.
        principalRepository.listener.isLoading = false
        (result as? BaseViewModel.ViewState.ErrorState ?: tvShows as? BaseViewModel.ViewState.ErrorState)?.let { throw it.exception }
        // This is reached only when neither state is an ErrorState. The casts assume that each
        // state is then a LoadedState. For example, a movie error throws before this line even if
        // the TV request succeeded.
        principalRepository.listener
            .setTopLists(
                (result as BaseViewModel.ViewState.LoadedState<ListaFilmes>).data,
                (tvShows as BaseViewModel.ViewState.LoadedState<ListaSeries>).data
            )
    }
}
