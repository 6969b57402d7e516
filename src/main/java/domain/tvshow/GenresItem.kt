/*
 * A name-and-id pair read by Gson; both fields are nullable and both take part in data-class
 * equality.
 */
package domain.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GenresItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null
):Serializable
