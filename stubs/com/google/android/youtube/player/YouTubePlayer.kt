// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served): a player that
// plays nothing; a cued video only shows its key on the YouTubePlayerView.
package com.google.android.youtube.player

interface YouTubePlayer {
    fun cueVideo(videoId: String)

    interface Provider {
        fun initialize(developerKey: String, listener: OnInitializedListener)
    }

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider, player: YouTubePlayer, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider, result: YouTubeInitializationResult)
    }
}
