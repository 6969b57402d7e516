/*
 * Gson fills the private nullable fields straight from the JSON. The public getters turn null into
 * an empty string, so callers can format show titles and dates without null checks.
 */
package domain.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A movie or TV show a person in the search results is known for. originalName and firstAirDate
 * read as "" when absent.
 */
@Keep
data class KnownFor(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("original_name") private val originalNameValue: String? = null,
    @SerializedName("first_air_date") private val firstAirDateValue: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null
) : Serializable {
    /**
     * Computed on each read with no backing field, so Gson neither fills nor serializes it.
     */
    val originalName: String get() = originalNameValue.orEmpty()
    val firstAirDate: String get() = firstAirDateValue.orEmpty()
}
