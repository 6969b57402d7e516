package domain.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of search/multi.
 */
@Keep
data class SearchMulti(
    @SerializedName("page") val page: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("total_results") val totalResults: Int = 0,
    @SerializedName("results") val results: List<SearchResult> = emptyList()
) : Serializable
