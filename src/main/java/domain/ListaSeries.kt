package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of a TV show list (tv/popular, tv/airing_today, tv/{type}, similar).
 */
@Keep
data class ListaSeries(
    @SerializedName("page") val page: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("total_results") val totalResults: Int = 0,
    @SerializedName("results") val results: List<ListaItemSerie> = emptyList()
) : Serializable
