/*
 * Binds any item type into a home row. The caller supplies lambdas for the title, the poster path
 * and the intent to open. The adapter inflates item_main, loads each poster with Picasso and, on a
 * tap, derives a colour from the poster on screen before starting the intent.
 */
package home

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import br.com.zalranor.filme.R
import com.squareup.picasso.Picasso

/**
 * A home row: each item's poster and title; a tap opens the intent that [open] builds, with the
 * poster's colour as "color_top".
 */
open class MainRowAdapter<T>(
    private val activity: FragmentActivity,
    private val items: List<T>,
    private val title: (T) -> String?,
    private val poster: (T) -> String?,
    private val open: (T) -> Intent,
) : RecyclerView.Adapter<MainRowAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val poster: ImageView = view.findViewById(R.id.img_item_main)
        val title: TextView = view.findViewById(R.id.title_item_main)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_main, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = title(item)
        // The poster path is appended to the base URL picked by image setting 3. Picasso shows the
        // placeholder until the image loads, and on a recycled holder it replaces the earlier
        // request for that ImageView.
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(activity, 3)) + poster(item))
            .placeholder(R.drawable.poster).into(holder.poster)
        holder.itemView.setOnClickListener {
            // The drawable is read at tap time. If it is not a BitmapDrawable, bitmap is null and
            // the extra falls back to 0.
            val bitmap = (holder.poster.drawable as? BitmapDrawable)?.bitmap
            // Palette generates synchronously on the tap and takes the last swatch in its list, or
            // 0 when there are none.
            val color = bitmap?.let { Palette.Builder(it).generate().swatches.lastOrNull()?.rgb } ?: 0
            activity.startActivity(open(item).putExtra("color_top", color))
        }
    }
}
