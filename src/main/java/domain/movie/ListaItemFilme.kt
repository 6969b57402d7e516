/*
 * A Gson-mapped movie row; absent fields keep their defaults. The constant key 1 marks each
 * instance as a plain item row, whatever list it sits in.
 */
package domain.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.ViewType
import java.io.Serializable

/**
 * A movie in a list page (row type 1).
 */
@Keep
data class ListaItemFilme(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("release_date") val releaseDate: String? = null
) : ViewType, Serializable {
    override fun getViewType(): Int = 1
}
