package domain.reelgood.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.reelgood.movie.Availability
import java.io.Serializable

/**
 * ReelGood content/show/{slug}: the show and where it can be watched.
 */
@Keep
data class ReelGoodTv(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("availability") val availability: List<Availability>? = null
) : Serializable
