// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served): an ImageView for a
// video's thumbnail. initialize() succeeds; its loader reports, on the main thread, that the thumbnail failed.
package com.google.android.youtube.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

class YouTubeThumbnailView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    fun initialize(developerKey: String, listener: OnInitializedListener) {
        listener.onInitializationSuccess(this, object : YouTubeThumbnailLoader {
            override fun setVideo(videoId: String) {}
            // The error is posted as soon as a listener is set, even if setVideo never runs; the
            // real loader reports only after it loads a video.
            override fun setOnThumbnailLoadedListener(listener: YouTubeThumbnailLoader.OnThumbnailLoadedListener) {
                Handler(Looper.getMainLooper()).post {
                    listener.onThumbnailError(this@YouTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason.NETWORK_ERROR)
                }
            }
            override fun release() {}
        })
    }

    interface OnInitializedListener {
        fun onInitializationSuccess(view: YouTubeThumbnailView, loader: YouTubeThumbnailLoader)
        fun onInitializationFailure(view: YouTubeThumbnailView, result: YouTubeInitializationResult)
    }
}
