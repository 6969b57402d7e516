/*
 * Models one credit of a person as cast, covering a movie or TV item and the character played,
 * deserialized by Gson from snake_case JSON keys. Every property is nullable and starts as null,
 * so a key missing from the JSON leaves its field null. equals, hashCode and toString are written
 * by hand over all properties, giving data-class-like value semantics, so lists of these items
 * compare and hash by content. Serializable allows instances to go through Java serialization.
 */
package domain.person

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CastItem : Serializable {

    @SerializedName("overview")
    val overview: String? = null

    @SerializedName("name")
    val name: String? = null

    /**
     * The JSON key original_name maps to nameOriginal here, while CrewItem names the same key
     * originalName.
     */
    @SerializedName("original_name")
    val nameOriginal: String? = null

    @SerializedName("original_language")
    val originalLanguage: String? = null

    @SerializedName("original_title")
    val originalTitle: String? = null

    @SerializedName("video")
    val video: Boolean? = null

    @SerializedName("title")
    val title: String? = null

    /**
     * The elements are nullable Int, so a JSON null inside the array is kept as a null entry.
     */
    @SerializedName("genre_ids")
    val genreIds: List<Int?>? = null

    @SerializedName("poster_path")
    val posterPath: String? = null

    @SerializedName("backdrop_path")
    val backdropPath: String? = null

    @SerializedName("character")
    val character: String? = null

    @SerializedName("media_type")
    val mediaType: String? = null

    @SerializedName("credit_id")
    val creditId: String? = null

    @SerializedName("release_date")
    val releaseDate: String? = null

    @SerializedName("popularity")
    val popularity: Double? = null

    @SerializedName("vote_average")
    val voteAverage: Float? = null

    @SerializedName("id")
    val id: Int? = null

    @SerializedName("adult")
    val adult: Boolean? = null

    @SerializedName("vote_count")
    val voteCount: Int? = null

    @SerializedName("first_air_date")
    val firstAirDate: String? = null

    /**
     * Returns true at once for the same reference and false for any object that is not a CastItem.
     * Otherwise it is true only when every property matches; two nulls count as equal, and
     * genreIds is compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is CastItem) {
                this.overview == other.overview &&
                    this.name == other.name &&
                    this.nameOriginal == other.nameOriginal &&
                    this.originalLanguage == other.originalLanguage &&
                    this.originalTitle == other.originalTitle &&
                    this.video == other.video &&
                    this.title == other.title &&
                    this.genreIds == other.genreIds &&
                    this.posterPath == other.posterPath &&
                    this.backdropPath == other.backdropPath &&
                    this.character == other.character &&
                    this.mediaType == other.mediaType &&
                    this.creditId == other.creditId &&
                    this.releaseDate == other.releaseDate &&
                    this.popularity == other.popularity &&
                    this.voteAverage == other.voteAverage &&
                    this.id == other.id &&
                    this.adult == other.adult &&
                    this.voteCount == other.voteCount &&
                    this.firstAirDate == other.firstAirDate
            } else false
        } else true
    }

    /**
     * Folds each property's hash into a running total multiplied by 31, in the same property order
     * as equals, so equal items hash equally. The nullable hashCode call gives 0 for null, so an
     * item with all fields null hashes to 0, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = overview.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameOriginal.hashCode()
        result = 31 * result + originalLanguage.hashCode()
        result = 31 * result + originalTitle.hashCode()
        result = 31 * result + video.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + genreIds.hashCode()
        result = 31 * result + posterPath.hashCode()
        result = 31 * result + backdropPath.hashCode()
        result = 31 * result + character.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + creditId.hashCode()
        result = 31 * result + releaseDate.hashCode()
        result = 31 * result + popularity.hashCode()
        result = 31 * result + voteAverage.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + adult.hashCode()
        result = 31 * result + voteCount.hashCode()
        result = 31 * result + firstAirDate.hashCode()
        return result
    }

    /**
     * The last entry is labelled firstAir but prints firstAirDate.
     */
    override fun toString(): String {
        return "CastItem(overview=$overview, name=$name, nameOriginal=$nameOriginal, originalLanguage=$originalLanguage, originalTitle=$originalTitle, video=$video, title=$title, genreIds=$genreIds, posterPath=$posterPath, backdropPath=$backdropPath, character=$character, mediaType=$mediaType, creditId=$creditId, releaseDate=$releaseDate, popularity=$popularity, voteAverage=$voteAverage, id=$id, adult=$adult, voteCount=$voteCount, firstAir=$firstAirDate)"
    }
}
