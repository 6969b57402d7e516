package domain.tvshow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import domain.Credits
import domain.ListaSeries
import domain.TvSeasons
import domain.Videos
import java.io.Serializable

/**
 * TMDB TV show details (tv/{id} with append_to_response credits,videos,images,similar,external_ids);
 * seasons holds each season without its episodes. Java callers read getId() and getExternal_ids().
 */
@Keep
data class Tvshow(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("number_of_episodes") val numberOfEpisodes: Int? = null,
    @SerializedName("number_of_seasons") val numberOfSeasons: Int? = null,
    @SerializedName("external_ids") val external_ids: ExternalIds? = null,
    @SerializedName("similar") val similar: ListaSeries? = null,
    @SerializedName("images") val images: Images? = null,
    @SerializedName("production_companies") val productionCompanies: List<ProductionCompaniesItem>? = null,
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("popularity") val popularity: Float? = null,
    @SerializedName("credits") val credits: Credits? = null,
    @SerializedName("seasons") val seasons: List<TvSeasons>? = null,
    @SerializedName("videos") val videos: Videos? = null
) : Serializable
