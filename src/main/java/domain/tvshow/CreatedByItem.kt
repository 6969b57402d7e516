/*
 * One creator entry as Gson reads it from JSON; all four fields are nullable, default to null, and
 * take part in data-class equality.
 */
package domain.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CreatedByItem(
    @SerializedName("gender") val gender: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("profile_path") val profilePath: String? = null,
    @SerializedName("id") val id: Int? = null
):Serializable
