package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's state of one season, kept under <show>/seasons/<pos>: the season's TMDB id, whether
 * the whole season is watched ("visto") and one UserEp per episode ("userEps").
 */
@Keep
data class UserSeasons(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("visto") var isVisto: Boolean = false,
    @SerializedName("userEps") var userEps: List<UserEp>? = null
) : Serializable
