// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served): the player's view.
// initialize() succeeds with a player whose cued video's key is shown as the view's text.
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class YouTubePlayerView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs), YouTubePlayer.Provider {

    override fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        // This stub answers before initialize returns and ignores the key; the real view answers
        // later.
        listener.onInitializationSuccess(this, object : YouTubePlayer {
            override fun cueVideo(videoId: String) {
                text = videoId
            }
        }, false)
    }
}
