/*
 * Opens the poster pager for a tapped grid cell. It passes the adapter's posters, the tapped
 * position and the title, and uses a fade animation.
 */
package br.com.telvilia.poster

import android.content.Intent

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import java.io.Serializable

class OpenPosterPager(
    private val adapter: PosterGridAdapter,
    private val holder: PosterGridAdapter.PosterViewHolder
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(adapter.context, PosterActivity::class.java)
        // The cast throws if artworks is not Serializable. The keys "artworks", "posicao" and
        // "title" must match PosterActivity's bindExtra keys.
        intent.putExtra("artworks", adapter.artworks as Serializable)
        // Read when the tap happens. It is RecyclerView.NO_POSITION (-1) if the holder is no
        // longer bound to an item.
        intent.putExtra("posicao", holder.bindingAdapterPosition)
        intent.putExtra("title", adapter.title)
        val options = ActivityOptionsCompat.makeCustomAnimation(
            adapter.context,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        // The options bundle applies the platform fade-in and fade-out animations to the launch.
        ContextCompat.startActivity(adapter.context, intent, options.toBundle())
    }
}
