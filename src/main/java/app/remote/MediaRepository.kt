/*
 * Declares the remote fetches for movies, series, seasons, people, companies, collections,
 * credits, videos and search, plus two rating writes. Each fetch returns nothing and hands its
 * result, wrapped in ViewState, to its callback argument.
 */
package app.remote

import applicaton.BaseViewModel.ViewState
import domain.Company
import domain.Credits
import domain.Imdb
import domain.ListaSeries
import domain.Movie
import domain.PersonPopular
import domain.TvSeasons
import domain.Videos
import domain.colecao.Colecao
import domain.movie.ListaFilmes
import domain.reelgood.tvshow.ReelGoodTv
import domain.tvshow.Tvshow
import w.q.s

interface MediaRepository {

    /**
     * The callback comes first here but last in fetchCollection, fetchCompany and others, so named
     * arguments help avoid swapped parameters.
     */
    fun fetchMovie(callback: s<ViewState<Movie>>, id: Int)
    fun fetchMovieList(callback: s<ViewState<ListaFilmes>>, url: String, page: Int)
    fun fetchSeriesList(callback: s<ViewState<ListaSeries>>, url: String, page: Int)
    /**
     * The id is a String here and in fetchImdb, while the other fetches take Int ids.
     */
    fun fetchReelGoodTv(callback: s<ViewState<ReelGoodTv>>, id: String)
    fun fetchCollection(id: Int, callback: s<ViewState<Colecao>>)
    fun fetchCompany(id: Int, page: Int, callback: s<ViewState<Company>>)
    fun fetchCredits(id: Int, tag: Int, callback: s<ViewState<Credits>>)
    fun fetchImdb(callback: s<ViewState<Imdb>>, id: String)
    fun fetchTvShow(callback: s<ViewState<Tvshow>>, id: Int)
    fun fetchTvSeason(callback: s<ViewState<TvSeasons>>, id: Int, season: Int)
    fun fetchCastCredits(id: Int, callback: s<ViewState<Credits>>)
    /**
     * This and rateTvShow take no callback, so callers get no result or error through this
     * interface.
     */
    fun submitRating(id: Int,rating: Float,typeText: String)
    fun fetchMovieSearch(callback: s<ViewState<ListaFilmes>>,text : String,page: Int)
    fun fetchPerson(id:Int,callback: s<ViewState<PersonPopular>>)
    fun rateTvShow(id:Int,episodeNumber: Int,seasonNumber:Int,rating: Float)
    fun fetchVideos(callback: s<ViewState<Videos>>, id:Int,language : String)
}
