package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One video of a Videos answer. key is the YouTube video key; a missing key reads as "".
 */
@Keep
data class ResultsVideosItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("key") val key: String = ""
) : Serializable
