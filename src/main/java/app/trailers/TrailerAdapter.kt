/*
 * Adapter that lists trailer videos as YouTube thumbnails. addVideos appends a batch and refreshes
 * the whole list. Binding a row starts thumbnail initialization with a TrailerThumbnailCallback,
 * which reports each load outcome through onLoaded, and attaches a TrailerClickListener that opens
 * the trailer together with the synopsis. Holders are inner classes, so those listeners reach
 * synopsis and onLoaded through the holder's adapter field.
 */
package app.trailers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import br.com.zalranor.filme.R
import com.google.android.youtube.player.YouTubeThumbnailView
import domain.ResultsVideosItem
import rx.internal.util.UtilityFunctions

class TrailerAdapter(val synopsis: String, val onLoaded: (trailerLoaded: Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var videos = mutableListOf<ResultsVideosItem>()

    /**
     * Appends rather than replaces, so passing the same list twice shows its rows twice, and
     * notifyDataSetChanged rebinds every row.
     */
    fun addVideos(videosTrailers: List<ResultsVideosItem>) {
        videos.addAll(videosTrailers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(holderPicture: RecyclerView.ViewHolder, position: Int) {
        fun onBindView(holderPicture: RecyclerView.ViewHolder) {
            val holder = holderPicture as TrailerViewHolder
            val video = videos[position]
            with(holder.itemView) {
                contentDescription = video.name
                val callback = TrailerThumbnailCallback(holder, video)
                // Every bind starts a fresh initialization, so a recycled holder asks for a new
                // thumbnail each time it is reused.
                holder.thumbnailView.initialize(holder.apiKey, callback)
                setOnClickListener(TrailerClickListener(this, holder, video))
            }
        }

        onBindView(holderPicture)
    }

    /**
     * All rows share one layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        fun onCreateView(parent: ViewGroup): TrailerViewHolder {
            return TrailerViewHolder(parent)
        }

        return onCreateView(parent)
    }

    inner class TrailerViewHolder(group: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(group.context).inflate(R.layout.scroll_trailer, group, false)) {
        val apiKey = "YOUR_YOUTUBE_API_KEY"
        val thumbnailView: YouTubeThumbnailView by UtilityFunctions.bindView(this, R.id.youtube_view_thumbnail)
        val play: ImageView by UtilityFunctions.bindView(this, R.id.play_treiler_img)
        /**
         * Exposes the enclosing adapter so the callback and the click listener can reach synopsis
         * and onLoaded.
         */
        val adapter = this@TrailerAdapter
    }
}
