package domain.reelgood.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The title's id at the source on one platform (a numeric id is read as text): a movie's, a show's
 * or an episode's.
 */
@Keep
data class Reference(
    @SerializedName("movie_id") val movieId: String? = null,
    @SerializedName("show_id") val showId: String? = null,
    @SerializedName("episode_id") val episodeId: String? = null
) : Serializable
