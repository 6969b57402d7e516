/*
 * Holds one backdrop image entry that Gson fills from JSON, mapping each property to the
 * snake_case key in its SerializedName annotation, so a key absent from the JSON leaves that
 * property null. Equality, hashing and toString are written by hand over the same seven
 * properties.
 */
package domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BackdropsItem : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BackdropsItem) {
            return false
        }
        // Each == is null-safe, so two missing values count as equal.
        return aspectRatio == other.aspectRatio &&
            filePath == other.filePath &&
            voteAverage == other.voteAverage &&
            width == other.width &&
            iso6391 == other.iso6391 &&
            voteCount == other.voteCount &&
            height == other.height
    }

    override fun hashCode(): Int {
        // A null property hashes to 0, so an all-null item hashes to 0; multiplying by 31 before
        // each add makes the order of properties matter.
        var result = aspectRatio.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + voteAverage.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + iso6391.hashCode()
        result = 31 * result + voteCount.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "BackdropsItem(aspectRatio=$aspectRatio, filePath=$filePath, voteAverage=$voteAverage, width=$width, iso6391=$iso6391, voteCount=$voteCount, height=$height)"
    }

    @SerializedName("aspect_ratio")
    val aspectRatio: Double? = null

    @SerializedName("file_path")
    val filePath: String? = null

    @SerializedName("vote_average")
    val voteAverage: Double? = null

    @SerializedName("width")
    val width: Int? = null

    @SerializedName("iso_639_1")
    val iso6391: String? = null

    @SerializedName("vote_count")
    val voteCount: Int? = null

    @SerializedName("height")
    val height: Int? = null
}
