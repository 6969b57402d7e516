/*
 * Shows a title's posters in a grid. Each cell loads its image asynchronously and hides its
 * spinner through the HidePosterProgress helpers. A tap on any cell sends the whole list, the
 * tapped index and the title to PosterActivity, which pages through them.
 */
package app.poster

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import br.com.zalranor.filme.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import domain.PostersItem
import poster.HidePosterProgressOnLoad
import poster.HidePosterProgressOnError
import poster.PosterActivity
import java.io.Serializable

/**
 * The posters of a title in a grid; a tap opens them in the pager at the tapped one.
 */
class PosterGridAdapter(val activity: Activity, val posters: List<PostersItem>, val title: String) :
    RecyclerView.Adapter<PosterGridAdapter.PosterViewHolder>() {

    override fun getItemCount() = posters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PosterViewHolder(LayoutInflater.from(activity).inflate(R.layout.poster_grid_image, parent, false))

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val item = posters[position]
        // Size index 3 selects w342 for the grid, and the poster's file path is appended.
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(activity, 3)) + item.filePath)
            .placeholder(R.drawable.poster).into(holder.posterImage, object : Callback {
                override fun onSuccess() = HidePosterProgressOnLoad(holder)()
                override fun onError(e: Exception?) = HidePosterProgressOnError(holder)()
            })
        holder.itemView.setOnClickListener {
            // The list is passed as Serializable, so the list given to the adapter must be
            // serializable at runtime, as ArrayList is. The position is read when the tap happens,
            // not when the cell is bound, so it reflects moves since binding; it is -1 if the
            // holder has left the list.
            activity.startActivity(Intent(activity, PosterActivity::class.java)
                .putExtra("artworks", posters as Serializable)
                .putExtra("posicao", holder.adapterPosition)
                .putExtra("name", title))
        }
    }

    class PosterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.progress_poster_grid)
        val posterImage: ImageView = view.findViewById(R.id.img_poster_grid)
    }
}
