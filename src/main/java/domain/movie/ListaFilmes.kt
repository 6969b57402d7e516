package domain.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of a movie list (movie/{type}, movie/now_playing, a user list, a search). results is
 * never null: a page without the key reads as empty.
 */
@Keep
data class ListaFilmes(
    @SerializedName("page") val page: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("total_results") val totalResults: Int = 0,
    @SerializedName("results") val results: List<ListaItemFilme> = emptyList()
) : Serializable
