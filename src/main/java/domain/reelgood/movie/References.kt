package domain.reelgood.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The title's ids at the source, per platform.
 */
@Keep
data class References(
    @SerializedName("web") val web: Reference? = null,
    @SerializedName("android") val android: Reference? = null,
    @SerializedName("ios") val ios: Reference? = null
) : Serializable
