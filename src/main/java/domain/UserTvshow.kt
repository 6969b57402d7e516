package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A show the user follows, as kept in the database: its TMDB id, its name ("nome") and the user's
 * seasons, kept by season number (a number with no record reads as null). Fields are var with
 * defaults, so a snapshot can be mapped onto it.
 */
@Keep
data class UserTvshow(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("nome") var nome: String? = null,
    @SerializedName("seasons") var seasons: List<UserSeasons?>? = null
) : Serializable
