package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * OMDb answer for one IMDb id (?i=tt...): the title and its ratings (IMDb, Rotten Tomatoes,
 * Metacritic; none before release). Java callers read getImdbID() and getTitle().
 */
@Keep
data class Imdb(
    @SerializedName("imdbID") val imdbID: String = "",
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Ratings") val ratings: List<Rating>? = null
) : Serializable {

    /** One rating: its source ("Internet Movie Database") and value ("7.8/10"). */
    @Keep
    data class Rating(
        @SerializedName("Source") val source: String? = null,
        @SerializedName("Value") val value: String? = null
    ) : Serializable
}
