/*
 * A Gson-mapped TV show row. Every parameter has a default, so fields missing from the JSON stay
 * zero or null.
 */
package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A TV show in a list page (row type 1). Serializable, as similar shows travel in an Intent.
 */
@Keep
data class ListaItemSerie(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("original_name") val originalName: String? = null,
    @SerializedName("first_air_date") val firstAirDate: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null
) : ViewType, Serializable {
    /**
     * Constant, so every show gets the item key and never the footer or ad keys (2 and 3).
     */
    override fun getViewType(): Int = 1
}
