package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.movie.ListaItemFilme
import java.io.Serializable

/**
 * One page of the movies of a production company (discover/movie?with_companies={id}).
 */
@Keep
data class Company(
    @SerializedName("page") val page: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("total_results") val totalResults: Int = 0,
    @SerializedName("results") val results: List<ListaItemFilme> = emptyList()
) : Serializable
