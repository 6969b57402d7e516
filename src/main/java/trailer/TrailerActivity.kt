/*
 * Shows a title's synopsis and cues its trailer in the YouTube player, with this activity acting
 * as the player's initialization listener.
 */
package trailer

import activity.BaseActivity
import android.os.Bundle
import android.widget.TextView
import br.com.zalranor.filme.R
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

/** A trailer in the YouTube player, above the title's synopsis. Extras: "youtube_key" (the video), "sinopse". */
class TrailerActivity : BaseActivity(), YouTubePlayer.OnInitializedListener {

    override var layout = R.layout.activity_trailer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.trailer_sinopse).text = intent.getStringExtra("sinopse")
        // The result arrives in onInitializationSuccess or onInitializationFailure below.
        findViewById<YouTubePlayerView>(R.id.youtube_view).initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        // A restored player keeps its video and position, so the video is cued only on a fresh
        // start. cueVideo loads the video without playing it, and a missing key gives an empty id.
        if (!wasRestored) player.cueVideo(intent.getStringExtra("youtube_key").orEmpty())
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) = ops()
}
