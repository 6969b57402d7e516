// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served): loads a video's
// thumbnail into a YouTubeThumbnailView. Nothing can be fetched here, so each load reports a network error.
package com.google.android.youtube.player

interface YouTubeThumbnailLoader {
    fun setVideo(videoId: String)
    fun setOnThumbnailLoadedListener(listener: OnThumbnailLoadedListener)
    fun release()

    interface OnThumbnailLoadedListener {
        fun onThumbnailLoaded(view: YouTubeThumbnailView?, videoId: String?)
        fun onThumbnailError(view: YouTubeThumbnailView?, errorReason: ErrorReason?)
    }

    enum class ErrorReason { NETWORK_ERROR, INTERNAL_ERROR, NOT_PLAYABLE, UNKNOWN }
}
