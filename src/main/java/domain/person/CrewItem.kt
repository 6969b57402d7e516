/*
 * Models one credit of a person as crew, covering a movie or TV item with the department and job
 * worked. Gson fills the properties from snake_case keys. Every property is nullable and starts as
 * null, so absent keys stay null. Value semantics come from hand-written equals and hashCode over
 * every property, so crew lists inside CombinedCredits compare by content.
 */
package domain.person

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CrewItem : Serializable {

    @SerializedName("overview")
    val overview: String? = null

    @SerializedName("original_language")
    val originalLanguage: String? = null

    @SerializedName("original_title")
    val originalTitle: String? = null

    @SerializedName("name")
    val name: String? = null

    /**
     * Unlike CastItem's nameOriginal, the original_name key maps to originalName here.
     */
    @SerializedName("original_name")
    val originalName: String? = null

    @SerializedName("video")
    val video: Boolean? = null

    @SerializedName("title")
    val title: String? = null

    /**
     * Nullable elements keep any JSON null entries in the array rather than dropping them.
     */
    @SerializedName("genre_ids")
    val genreIds: List<Int?>? = null

    @SerializedName("poster_path")
    val posterPath: String? = null

    @SerializedName("backdrop_path")
    val backdropPath: String? = null

    @SerializedName("media_type")
    val mediaType: String? = null

    @SerializedName("credit_id")
    val creditId: String? = null

    @SerializedName("release_date")
    val releaseDate: String? = null

    @SerializedName("first_air_date")
    val firstAirDate: String? = null

    @SerializedName("popularity")
    val popularity: Double? = null

    @SerializedName("vote_average")
    val voteAverage: Float? = null

    @SerializedName("id")
    val id: Int? = null

    /**
     * department and job describe the crew role and take the place of CastItem's character field.
     */
    @SerializedName("department")
    val department: String? = null

    @SerializedName("job")
    val job: String? = null

    @SerializedName("adult")
    val adult: Boolean? = null

    @SerializedName("vote_count")
    val voteCount: Int? = null

    /**
     * Returns true for the same reference and false for anything that is not a CrewItem. Otherwise
     * every property must match, with two nulls counting as equal and genreIds compared element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is CrewItem) {
                this.overview == other.overview &&
                    this.originalLanguage == other.originalLanguage &&
                    this.originalTitle == other.originalTitle &&
                    this.name == other.name &&
                    this.originalName == other.originalName &&
                    this.video == other.video &&
                    this.title == other.title &&
                    this.genreIds == other.genreIds &&
                    this.posterPath == other.posterPath &&
                    this.backdropPath == other.backdropPath &&
                    this.mediaType == other.mediaType &&
                    this.creditId == other.creditId &&
                    this.releaseDate == other.releaseDate &&
                    this.firstAirDate == other.firstAirDate &&
                    this.popularity == other.popularity &&
                    this.voteAverage == other.voteAverage &&
                    this.id == other.id &&
                    this.department == other.department &&
                    this.job == other.job &&
                    this.adult == other.adult &&
                    this.voteCount == other.voteCount
            } else false
        } else true
    }

    /**
     * Combines property hashes with the multiplier 31 in the same order as equals, keeping equal
     * items' hashes equal. Null properties add 0, so an all-null item hashes to 0.
     */
    override fun hashCode(): Int {
        var result = overview.hashCode()
        result = 31 * result + originalLanguage.hashCode()
        result = 31 * result + originalTitle.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + originalName.hashCode()
        result = 31 * result + video.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + genreIds.hashCode()
        result = 31 * result + posterPath.hashCode()
        result = 31 * result + backdropPath.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + creditId.hashCode()
        result = 31 * result + releaseDate.hashCode()
        result = 31 * result + firstAirDate.hashCode()
        result = 31 * result + popularity.hashCode()
        result = 31 * result + voteAverage.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + department.hashCode()
        result = 31 * result + job.hashCode()
        result = 31 * result + adult.hashCode()
        result = 31 * result + voteCount.hashCode()
        return result
    }

    /**
     * firstAirDate is printed under the label firstAir.
     */
    override fun toString(): String {
        return "CrewItem(overview=$overview, originalLanguage=$originalLanguage, originalTitle=$originalTitle, name=$name, originalName=$originalName, video=$video, title=$title, genreIds=$genreIds, posterPath=$posterPath, backdropPath=$backdropPath, mediaType=$mediaType, creditId=$creditId, releaseDate=$releaseDate, firstAir=$firstAirDate, popularity=$popularity, voteAverage=$voteAverage, id=$id, department=$department, job=$job, adult=$adult, voteCount=$voteCount)"
    }
}
