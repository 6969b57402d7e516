/*
 * Maps one mixed search hit. Gson writes the raw fields, including private nullable ones that sit
 * behind non-null getters, and getViewType decides which kind of row the hit becomes.
 */
package domain.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.ViewType
import java.io.Serializable

/**
 * One result of search/multi: a movie (row type 1), a TV show (2) or a person (3), told apart by
 * media_type. voteAverage reads as 0 and the texts below as "" when absent or null.
 */
@Keep
data class SearchResult(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("original_title") val originalTitle: String? = null,
    @SerializedName("original_name") private val originalNameValue: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("profile_path") val profilePath: String? = null,
    @SerializedName("vote_average") private val voteAverageValue: Float? = null,
    @SerializedName("release_date") private val releaseDateValue: String? = null,
    @SerializedName("first_air_date") private val firstAirDateValue: String? = null,
    @SerializedName("known_for") val knownFor: List<KnownFor>? = null
) : ViewType, Serializable {

    val originalName: String get() = originalNameValue.orEmpty()
    /**
     * A missing or null vote reads as 0, so a hit with no vote looks the same as one rated 0.
     */
    val voteAverage: Float get() = voteAverageValue ?: 0f
    val releaseDate: String get() = releaseDateValue.orEmpty()
    val firstAirDate: String get() = firstAirDateValue.orEmpty()

    /**
     * Without a media_type a title means a movie, a profile or known_for a person, else a show.
     */
    override fun getViewType(): Int = when (mediaType) {
        // Compared as exact strings, so any other media_type, including a differently cased one,
        // falls through to the field checks below.
        MOVIE -> 1
        TV -> 2
        PERSON -> 3
        else -> when {
            // The order of checks matters. A hit with a title is a movie even if it also has a
            // profile path. A hit with only name set has no title, profile or known_for, so it
            // gives 2.
            title != null -> 1
            profilePath != null || knownFor != null -> 3
            else -> 2
        }
    }

    companion object {
        const val MOVIE = "movie"
        const val TV = "tv"
        const val PERSON = "person"
    }
}
