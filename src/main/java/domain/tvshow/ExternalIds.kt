/*
 * External ID strings that Gson reads from their snake_case keys; the properties are vars, so they
 * can be reassigned after parsing, and each defaults to null.
 */
package domain.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ExternalIds(
    @SerializedName("imdb_id") var imdbId: String? = null,
    @SerializedName("freebase_mid") var freebaseMid: String? = null,
    @SerializedName("tvdb_id") var tvdbId: String? = null,
    @SerializedName("freebase_id") var freebaseId: String? = null,
    @SerializedName("tvrage_id") var tvrageId: String? = null
):Serializable
