package domain.colecao

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.movie.ListaItemFilme
import java.io.Serializable

/**
 * A TMDB movie collection (collection/{id}) and its movies ("parts").
 */
@Keep
data class Colecao(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("backdrop_path") val backdropPath: String? = null,
    @SerializedName("parts") val parts: List<ListaItemFilme>? = null
) : Serializable
