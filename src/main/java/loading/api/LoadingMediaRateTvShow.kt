package loading.api

/**
 * Sends the user's [rating] of episode [episodeNumber] of season [seasonNumber] of show [id] to
 * TMDB under a new guest session, as rateMedia sends a movie's. A failure throws.
 */
suspend fun LoadingMedia.rateTvShow(id: Int, episodeNumber: Int, seasonNumber: Int, rating: Float) =
    postRating("tv/$id/season/$seasonNumber/episode/$episodeNumber", rating)
