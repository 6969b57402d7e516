package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * TMDB videos of a movie or TV show ({type}/{id}/videos).
 */
@Keep
data class Videos(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("results") val results: List<ResultsVideosItem>? = null
) : Serializable
