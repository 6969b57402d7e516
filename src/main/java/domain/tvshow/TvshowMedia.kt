package domain.tvshow

import domain.EpisodesItem
import domain.UserTvshow

/**
 * A followed show together with the user's record of it and the episode that record points at.
 */
data class TvshowMedia(
    val tvshow: Tvshow,
    val userTvshow: UserTvshow,
    val episode: EpisodesItem
)
