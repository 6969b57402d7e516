package domain.reelgood.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The title's id at the source on one platform (a numeric id is read as text).
 */
@Keep
data class Reference(
    @SerializedName("movie_id") val movieId: String? = null
) : Serializable
