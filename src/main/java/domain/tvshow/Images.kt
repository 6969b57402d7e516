package domain.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Item types come from package domain, not the same-named classes in domain.tvshow.
 */
@Keep
data class Images(
    @SerializedName("backdrops") val backdrops: List<domain.BackdropsItem>? = null,
    @SerializedName("posters") val posters: List<domain.PostersItem>? = null
):Serializable
