/*
 * Builds the user's record of a season from the TMDB season and any stored record. Episodes are
 * matched by id, so existing ratings and watched flags carry over. Both public helpers go through
 * userEpsOf, then apply their change and set visto. Neither helper modifies its inputs; each
 * returns a new UserSeasons.
 */
package domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * TMDB season details (tv/{id}/season/{n}). This file also holds the helpers that turn a season
 * into the user's records (Java: TvSeasonsKt).
 */
@Keep
data class TvSeasons(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("season_number") val seasonNumber: Int = 0,
    @SerializedName("episodes") val episodes: List<EpisodesItem>? = null
) : Serializable

/**
 * A new, unwatched and unrated record of this episode.
 */
fun EpisodesItem.createUserEp(): UserEp = UserEp(
    id = id,
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
    isAssistido = false,
    nota = 0f,
    title = name,
    dataEstreia = airDate
)

/**
 * The user's record of [season] as kept in [userTvshow] (under its season number), with one UserEp per
 * episode: kept entries stay as they are, missing ones are added unwatched. The episode whose id is
 * [id] gets isAssistido = [watched]. visto is true when every episode is watched.
 */
fun fillEpUserTvshow(season: TvSeasons, userTvshow: UserTvshow?, watched: Boolean, id: Int): UserSeasons {
    // Seasons are looked up by season number. getOrNull gives null when the list is shorter, e.g.
    // season 3 in a list of 2 entries, and the season is then rebuilt as unwatched.
    val saved = userTvshow?.seasons?.getOrNull(season.seasonNumber)
    val eps = userEpsOf(season, saved).map { if (it.id == id) it.copy(isAssistido = watched) else it }
    // isNotEmpty keeps a season with no episodes from counting as watched, since all() is true on
    // an empty list.
    return UserSeasons(id = season.id, isVisto = eps.isNotEmpty() && eps.all { it.isAssistido }, userEps = eps)
}

/**
 * The record of [season] with every episode marked [watched] (unwatching also clears the rating),
 * starting from the user's [userSeasons] if there is one. visto becomes [watched].
 */
fun fillAllUserEpTvshow(season: TvSeasons, userSeasons: UserSeasons?, watched: Boolean): UserSeasons {
    val eps = userEpsOf(season, userSeasons).map {
        it.copy(isAssistido = watched, nota = if (watched) it.nota else 0f)
    }
    // visto follows watched even when the season has no episodes, unlike fillEpUserTvshow.
    return UserSeasons(id = season.id, isVisto = watched, userEps = eps)
}

/**
 * One UserEp per episode of [season], taken from [saved] when it has one with the same id. With no
 * episodes in [season], the saved list is returned as it is.
 */
private fun userEpsOf(season: TvSeasons, saved: UserSeasons?): List<UserEp> {
    val savedEps = saved?.userEps.orEmpty()
    val episodes = season.episodes.orEmpty()
    if (episodes.isEmpty()) return savedEps.toList()
    // The season's episode order wins. A saved entry whose id is no longer in the season is
    // dropped, and with duplicate ids the first saved entry is used.
    return episodes.map { ep -> savedEps.firstOrNull { it.id == ep.id } ?: ep.createUserEp() }
}
