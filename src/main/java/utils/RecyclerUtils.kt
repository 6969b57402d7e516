/*
 * Small view helpers for binding clicks, loading TMDB images with Picasso, setting visibility,
 * showing toasts and debug logging.
 */
package utils

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import ads.ImageUrlHelper
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/** View helpers of the poster screens. */
object RecyclerUtils {

    /** Runs the block on each click of the view; called as `view.onClick { }` or `RecyclerUtils.onClick(view) { }`. */
    val onClick: View.(() -> Unit) -> Unit = { block -> setOnClickListener { block() } }

    /** Loads the TMDB image [path] in the size with index [size] and runs [onLoaded] once it shows. */
    fun loadImage(view: ImageView, path: String, size: Int, onLoaded: () -> Unit) {
        // The URL is the base URL for the size setting at index size, followed by path. A failed
        // load is ignored, so onLoaded runs only after a success.
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(view.context, size)) + path)
            .into(view, object : Callback {
                override fun onSuccess() = onLoaded()
                override fun onError(e: Exception?) {}
            })
    }

    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * A short toast in the fragment's context; requireContext throws when the fragment is not
     * attached.
     */
    fun toast(fragment: Fragment, message: Int) = Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()

    /**
     * The duration is passed straight to Toast.
     */
    fun toast(context: Context, message: Int, duration: Int) = Toast.makeText(context, message, duration).show()

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
