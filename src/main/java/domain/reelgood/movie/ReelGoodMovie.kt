package domain.reelgood.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ReelGood content/movie/{slug}: the movie and where it can be watched.
 */
@Keep
data class ReelGoodMovie(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("availability") val availability: List<Availability>? = null
) : Serializable
