package domain.reelgood.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The source's page for the title.
 */
@Keep
data class Links(
    @SerializedName("web") val web: String? = null
) : Serializable
