/*
 * Loads each poster into a grid cell with Picasso and hides the cell's progress view when the load
 * ends, whether it succeeds or fails. A tap builds an OpenPosterPager from this adapter's list and
 * the cell's holder.
 */
package br.com.telvilia.poster

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import databinding.PosterItemBinding
import domain.PostersItem
import utils.RecyclerUtils

/** A title's posters in a grid; a tap opens them in the pager at the tapped one. */
class PosterGridAdapter(val context: Context, val artworks: List<*>, val title: String?) :
    RecyclerView.Adapter<PosterGridAdapter.PosterViewHolder>() {

    /**
     * One cell per item in artworks.
     */
    override fun getItemCount() = artworks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PosterViewHolder(PosterItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val binding = holder.binding
        // Every item must be a PostersItem or the cast throws. The URL is the image base URL for
        // the stored setting followed by the file path.
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(context, 3)) + (artworks[position] as PostersItem).filePath)
            .into(binding.imgPosterGrid, object : Callback {
                // Success and failure both do nothing but hide the progress view.
                override fun onSuccess() = HideGridProgressOnLoad(binding)()
                override fun onError(e: Exception?) = HideGridProgressOnError(binding)()
            })
        // Set again on each bind. The listener reads the holder's position at tap time, so it
        // stays correct after items move.
        RecyclerUtils.onClick(binding.root, OpenPosterPager(this, holder))
    }

    /**
     * Keeps the binding so each bind can reach the image and progress views.
     */
    class PosterViewHolder(val binding: PosterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
