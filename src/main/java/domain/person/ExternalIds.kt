/*
 * Holds a person's identifiers on outside services, as Gson reads them from snake_case keys. Each
 * property is nullable and stays null when its key is absent. Hand-written equals, hashCode and
 * toString give value semantics over all properties.
 */
package domain.person

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExternalIds : Serializable {

    @SerializedName("imdb_id")
    val imdbId: String? = null

    @SerializedName("freebase_mid")
    val freebaseMid: String? = null

    @SerializedName("freebase_id")
    val freebaseId: String? = null

    @SerializedName("twitter_id")
    val twitterId: String? = null

    @SerializedName("instagram_id")
    val instagramId: String? = null

    /**
     * tvrageId is the only numeric identifier here; the other ids are kept as strings.
     */
    @SerializedName("tvrage_id")
    val tvrageId: Int? = null

    @SerializedName("facebook_id")
    val facebookId: String? = null

    /**
     * Identity short-circuits to true and any non-ExternalIds gives false before the field
     * comparison runs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalIds) return false

        return imdbId == other.imdbId &&
            freebaseMid == other.freebaseMid &&
            freebaseId == other.freebaseId &&
            twitterId == other.twitterId &&
            instagramId == other.instagramId &&
            tvrageId == other.tvrageId &&
            facebookId == other.facebookId
    }

    /**
     * Each property's hash is added to the running result times 31; nulls add 0, so an instance
     * with every id missing hashes to 0.
     */
    override fun hashCode(): Int {
        var result = imdbId.hashCode()
        result = 31 * result + freebaseMid.hashCode()
        result = 31 * result + freebaseId.hashCode()
        result = 31 * result + twitterId.hashCode()
        result = 31 * result + instagramId.hashCode()
        result = 31 * result + tvrageId.hashCode()
        result = 31 * result + facebookId.hashCode()
        return result
    }

    override fun toString(): String =
        "ExternalIds(" +
            "imdbId=$imdbId, " +
            "freebaseMid=$freebaseMid, " +
            "freebaseId=$freebaseId, " +
            "twitterId=$twitterId, " +
            "instagramId=$instagramId, " +
            "tvrageId=$tvrageId, " +
            "facebookId=$facebookId" +
            ")"
}
