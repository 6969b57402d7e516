package br.gartalor.models.domain.list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a TMDB list from the API's version 4: its movies and TV shows. */
@Keep
data class Listv4(
    @SerializedName("page") val page: Int = 0,
    @SerializedName("total_results") val totalResults: Int = 0,
    @SerializedName("results") val results: List<ListItem> = emptyList()
)

/** A list entry: a movie (title) or a TV show (name), as media_type says. */
@Keep
data class ListItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null
)
