package domain.reelgood.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The source's own ids of the title per platform, and its links.
 */
@Keep
data class SourceData(
    @SerializedName("references") val references: References? = null,
    @SerializedName("links") val links: Links? = null
) : Serializable
