package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Cast and crew of a movie, TV show or season (.../credits).
 */
@Keep
data class Credits(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("cast") val cast: List<PersonItem>? = null,
    @SerializedName("crew") val crew: List<PersonItem>? = null
) : Serializable
