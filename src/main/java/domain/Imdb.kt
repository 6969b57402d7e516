package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * OMDb answer for one IMDb id (?i=tt...). Java callers read getImdbID() and getTitle().
 */
@Keep
data class Imdb(
    @SerializedName("imdbID") val imdbID: String = "",
    @SerializedName("Title") val title: String? = null
) : Serializable
