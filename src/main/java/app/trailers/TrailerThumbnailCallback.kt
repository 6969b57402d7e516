/*
 * Handles thumbnail view initialization for one trailer row. On success it points the loader at
 * the video's key and listens for the result, and only a successful load shows the play icon.
 * Initialization failure is only logged to Crashlytics, so onLoaded is never called in that case
 * and the adapter hears nothing for that row.
 */
package app.trailers

import android.util.Log
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import domain.ResultsVideosItem
import rx.internal.util.UtilityFunctions

class TrailerThumbnailCallback(
    val holder: TrailerAdapter.TrailerViewHolder,
    val video: ResultsVideosItem
) : YouTubeThumbnailView.OnInitializedListener {

    override fun onInitializationFailure(
        youTubeThumbnailView: YouTubeThumbnailView,
        youTubeInitializationResult: YouTubeInitializationResult
    ) {
        // Only the class name is logged, not the result's reason.
        FirebaseCrashlytics.getInstance()
            .log("Erro em \"onInitializationFailure\" dentro de ${TrailerThumbnailCallback::class.java}")
    }

    override fun onInitializationSuccess(
        youTubeThumbnailView: YouTubeThumbnailView,
        youTubeThumbnailLoader: YouTubeThumbnailLoader
    ) {
        // Each outcome below releases the loader and calls onLoaded, so the adapter's callback hears
        // back whether the thumbnail loaded (true) or failed (false).
        val callback = object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
            override fun onThumbnailLoaded(
                thumbnailView: YouTubeThumbnailView?,
                videoId: String?
            ) {
                // The !! throws if the loader reports a null video id.
                Log.d("onThumbnailLoaded", videoId!!)
                UtilityFunctions.show(holder.play)
                youTubeThumbnailLoader.release()
                holder.adapter.onLoaded(true)

            }

            override fun onThumbnailError(
                thumbnailView: YouTubeThumbnailView?,
                errorReason: YouTubeThumbnailLoader.ErrorReason?
            ) {
                // A null reason is logged as empty text.
                Log.d("onThumbnailError", errorReason?.name.orEmpty())
                youTubeThumbnailLoader.release()
                holder.adapter.onLoaded(false)
            }
        }
        // The key comes from the video passed in when the adapter bound this row.
        youTubeThumbnailLoader.setVideo(video.key)
        youTubeThumbnailLoader.setOnThumbnailLoadedListener(callback)
    }
}
