/*
 * Click handler for a trailer row: it starts TrailerActivity with the video's YouTube key and the
 * adapter's synopsis as extras, using the stored view's context.
 */
package app.trailers

import android.content.Intent
import android.view.View
import domain.ResultsVideosItem
import trailer.TrailerActivity

class TrailerClickListener(
    val view: View,
    val holder: TrailerAdapter.TrailerViewHolder,
    val video: ResultsVideosItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = this.view.context
        Intent(this.view.context, TrailerActivity::class.java).apply {
            putExtra("youtube_key", video.key)
            putExtra("sinopse", holder.adapter.synopsis)
            context.startActivity(this)
        }
    }
}
