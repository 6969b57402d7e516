package domain.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A production company of a show; logo is TMDB's logo_path.
 */
@Keep
data class ProductionCompaniesItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("logo_path") val logo: String? = null
) : Serializable
