package rx.internal.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.ImageUrlHelper
import br.com.zalranor.filme.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.text.Normalizer
import kotlin.properties.ReadOnlyProperty

/**
 * The app's shared helpers, called by their short names from the screens.
 */
object UtilityFunctions {

    /** Shows a toast; mask bit 2 means the duration was left to its default, a short toast. */
    @JvmStatic
    fun s(context: Context, message: String?, duration: Int, mask: Int) {
        Toast.makeText(context, message, if (mask and 2 != 0) Toast.LENGTH_SHORT else duration).show()
    }

    @JvmStatic
    fun s(context: Context, message: Int, duration: Int, mask: Int) = s(context, context.getString(message), duration, mask)

    /** Logs [message] under [tag]. */
    @JvmStatic
    fun r(message: String, tag: String) {
        Log.d(tag, message)
    }

    /** The string resource [id] read with [context]. */
    @JvmStatic
    fun B(id: Int, context: Context): String = context.getString(id)

    /** The fragment argument [key]; mask bit 2 means no default was given. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> d(fragment: Fragment, key: String, default: Any?, mask: Int): ReadOnlyProperty<Fragment, V> =
        ReadOnlyProperty { _, _ -> (fragment.arguments?.get(key) ?: default) as V }

    /** A view of [activity] looked up by [id] on first use. */
    @JvmStatic
    fun <V : View> h(activity: Activity, id: Int): ReadOnlyProperty<Activity, V> {
        var view: V? = null
        return ReadOnlyProperty { _, _ -> view ?: activity.findViewById<V>(id).also { view = it } }
    }

    /** Hides [view] (GONE). */
    @JvmStatic
    fun n(view: View) {
        view.visibility = View.GONE
    }

    /** Shows [view]. */
    @JvmStatic
    fun P(view: View) {
        view.visibility = View.VISIBLE
    }

    /** A view of [fragment]'s current view, looked up by [id]. */
    @JvmStatic
    fun <V : View> i(fragment: Fragment, id: Int): ReadOnlyProperty<Fragment, V> =
        ReadOnlyProperty { _, _ -> fragment.requireView().findViewById<V>(id) }

    /** The intent extra [key] of [activity], or [default] when it is absent. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> e(activity: Activity, key: String, default: T): ReadOnlyProperty<Activity, T> =
        ReadOnlyProperty { _, _ -> (activity.intent.extras?.get(key) ?: default) as T }

    /** Lays [recyclerView] out as a grid of [span] columns; mask bit 1 means the default, 3. */
    @JvmStatic
    fun y(recyclerView: RecyclerView, span: Int, mask: Int) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, if (mask and 1 != 0) 3 else span)
    }

    /**
     * Loads the TMDB image [path] in the size with index [size] into [image], showing [placeholder]
     * meanwhile and on failure, then calls [success] or [error]. Mask bits 2 and 16 mean the size (3)
     * and the placeholder (poster_empty) were left to their defaults.
     */
    @JvmStatic
    fun M(image: ImageView, path: String?, size: Int, success: (() -> Unit)?, error: (() -> Unit)?, placeholder: Int, mask: Int) {
        val drawable = if (mask and 16 != 0) R.drawable.poster_empty else placeholder
        val request = Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(image.context, if (mask and 2 != 0) 3 else size)) + path)
        if (drawable != 0) request.placeholder(drawable).error(drawable)
        request.into(image, object : Callback {
            override fun onSuccess() {
                success?.invoke()
            }

            override fun onError(e: Exception) {
                error?.invoke()
            }
        })
    }

    @JvmStatic
    fun L(image: ImageView, path: String?, size: Int, success: () -> Unit, error: () -> Unit, placeholder: Int) =
        M(image, path, size, success, error, placeholder, 0)

    /** The slug of [name] ("Harbor Lights" gives "harbor-lights"), as ReelGood names titles. */
    @JvmStatic
    fun m(name: String): String = Normalizer.normalize(name, Normalizer.Form.NFD).replace("\\p{M}".toRegex(), "")
        .lowercase().replace("[^a-z0-9]+".toRegex(), "-").trim('-')

    /** The year of [date] ("2017-01-08" gives "2017"). */
    @JvmStatic
    fun Q(date: String): String = date.take(4)
}
