package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.movie.ListaFilmes
import domain.tvshow.Images
import java.io.Serializable

/**
 * TMDB movie details (GET movie/{id} with append_to_response credits,videos,images,similar): what the movie
 * screen shows of it.
 */
@Keep
data class Movie(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("original_title") val originalTitle: String? = null,
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    @SerializedName("vote_average") val voteAverage: Float? = null,
    @SerializedName("imdb_id") val imdbId: String? = null,
    @SerializedName("credits") val credits: Credits? = null,
    @SerializedName("images") val images: Images? = null,
    @SerializedName("videos") val videos: Videos? = null,
    @SerializedName("similar") val similar: ListaFilmes? = null
) : Serializable
