/*
 * Has the same name-and-id shape as the genre entry and is read by Gson; either field may be null.
 */
package domain.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class NetworksItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null
):Serializable
