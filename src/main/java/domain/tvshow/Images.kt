/*
 * Groups the backdrop and poster entries that Gson parses from JSON; either list stays null, not
 * empty, when its key is absent.
 */
package domain.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.BackdropsItem
import domain.PostersItem
import java.io.Serializable

@Keep
data class Images(
    @SerializedName("backdrops") val backdrops: List<BackdropsItem>? = null,
    @SerializedName("posters") val posters: List<PostersItem>? = null
):Serializable
