/*
 * Static helpers, exposed to Java through @JvmStatic, for toasts, image loading, list layouts,
 * request state and lazy lookups of views, arguments and extras. Several helpers take a trailing
 * mask whose set bits mean that an argument was left out, so the helper uses its own default in
 * its place. Each helper reads only the bits it tests. The ReadOnlyProperty helpers defer their
 * lookup until the property is read. The activity and view-holder bindView versions then keep the
 * view they found.
 */
package rx.internal.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseViewModel.ViewState
import ads.ImageUrlHelper
import br.com.zalranor.filme.R
import com.github.clans.fab.FloatingActionMenu
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import handler.ActivityHandler
import kotlin.properties.ReadOnlyProperty

/**
 * The app's shared helpers.
 */
object UtilityFunctions {

    /** Shows a toast; mask bit 2 means the duration was left to its default, a short toast. */
    @JvmStatic
    fun toast(context: Context, message: String?, duration: Int, mask: Int) {
        // Only bit 2 is tested, so mask 2 or 3 gives LENGTH_SHORT whatever duration says, while
        // mask 0 passes duration through unchanged.
        Toast.makeText(context, message, if (mask and 2 != 0) Toast.LENGTH_SHORT else duration).show()
    }

    /**
     * Resolves the string resource first and then uses the String overload, so the mask means the
     * same here.
     */
    @JvmStatic
    fun toast(context: Context, message: Int, duration: Int, mask: Int) = toast(context, context.getString(message), duration, mask)

    /** Logs [message] under [tag]. */
    @JvmStatic
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }

    /** The string resource [id] read with [context]. */
    @JvmStatic
    fun getString(id: Int, context: Context): String = context.getString(id)

    /** The fragment argument [key]; mask bit 2 means no default was given. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> argument(fragment: Fragment, key: String, default: Any?, mask: Int): ReadOnlyProperty<Fragment, V> =
        ReadOnlyProperty { _, _ -> (fragment.arguments?.get(key) ?: default) as V }

    /** A view of [activity] looked up by [id] on first use. */
    @JvmStatic
    fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Activity, V> {
        // Each returned delegate captures its own cache variable, which outlives this call. The
        // lookup runs again on each read until it has found a view, and is skipped after that.
        var view: V? = null
        return ReadOnlyProperty { _, _ -> view ?: activity.findViewById<V>(id).also { view = it } }
    }

    /** The intent extra [key] of [activity]; mask bit 2 means no default was given (null). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> extra(activity: Activity, key: String, default: Any?, mask: Int): ReadOnlyProperty<Activity, V> =
        ReadOnlyProperty { _, _ -> (activity.intent?.extras?.get(key) ?: default) as V }

    /** Lays [recyclerView] out as a vertical list, from the end when [reverse]. */
    @JvmStatic
    fun setLinearLayout(recyclerView: RecyclerView, reverse: Boolean) {
        // The third argument is reverseLayout, so with reverse true the first item sits at the
        // bottom.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, reverse)
    }

    /** Shows [view]. */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Hides [view]. */
    @JvmStatic
    fun hide(view: View) {
        // GONE rather than INVISIBLE, so the view also gives up its space in the layout.
        view.visibility = View.GONE
    }

    /** Whether [text] has something besides blanks. */
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    /**
     * Loads the TMDB image [path] at size index [size] into [view], with [placeholder] shown until
     * it loads or when it fails; mask bits 4 and 8 mean no [success]/[error] callback was given.
     */
    @JvmStatic
    fun loadImage(view: ImageView, path: String?, size: Int, success: (() -> Unit)?, error: (() -> Unit)?, placeholder: Int, mask: Int) {
        // The URL is the base URL for the size setting, read through the view's context, followed
        // by path.
        val request = Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(view.context, size)) + path)
        // A placeholder of 0 means none, so neither a placeholder nor an error image is set.
        // Otherwise the same resource serves both roles.
        if (placeholder != 0) request.placeholder(placeholder).error(placeholder)
        // Picasso reports the outcome through this Callback. A null success or error function
        // makes that outcome do nothing.
        request.into(view, object : Callback {
            override fun onSuccess() { success?.invoke() }
            override fun onError(e: Exception) { error?.invoke() }
        })
    }

    /** [loadImage] for a small poster; mask bit 16 means no placeholder was given: the empty poster then. */
    @JvmStatic
    fun loadPoster(view: ImageView, path: String?, size: Int, success: (() -> Unit)?, error: (() -> Unit)?, placeholder: Int, mask: Int) =
        loadImage(view, path, size, success, error, if (mask and 16 != 0) R.drawable.poster_empty else placeholder, mask)

    /** The colour of the loaded image in [view] (its last palette swatch), 0 while there is none. */
    @JvmStatic
    fun imageColor(view: ImageView): Int = (view.drawable as? BitmapDrawable)?.bitmap
        ?.let { Palette.Builder(it).generate().swatches.lastOrNull()?.rgb } ?: 0

    /** The slug of [name]: lower case words joined by "-" ("Harbor Lights" gives "harbor-lights"). */
    @JvmStatic
    fun slug(name: String?): String = name.orEmpty().lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }.joinToString("-")

    /** The year of the date [date] ("2021-04-17" gives "2021"), "" without one. */
    @JvmStatic
    fun year(date: String?): String = date.orEmpty().take(4)

    /** A view of [fragment]'s current view, looked up by [id]. */
    @JvmStatic
    fun <V : View> bindView(fragment: Fragment, id: Int): ReadOnlyProperty<Fragment, V> =
        ReadOnlyProperty { _, _ -> fragment.requireView().findViewById<V>(id) }

    /** The intent extra [key] of [activity], or [default] when it is absent. */
    @JvmStatic
    fun <T> extra(activity: Activity, key: String, default: T): ReadOnlyProperty<Activity, T> = extra(activity, key, default, 0)

    /** Lays [recyclerView] out as a grid of [span] columns; mask bit 1 means the default, 3. */
    @JvmStatic
    fun setGridLayout(recyclerView: RecyclerView, span: Int, mask: Int) {
        // Only bit 1 is tested: mask 1 gives 3 columns whatever span is, and mask 0 uses span.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, if (mask and 1 != 0) 3 else span)
    }

    /** [loadImage] with both callbacks and the placeholder given. */
    @JvmStatic
    fun loadImage(view: ImageView, path: String?, size: Int, success: () -> Unit, error: () -> Unit, placeholder: Int) =
        loadImage(view, path, size, success, error, placeholder, 0)

    /** The intent extra [key] of [activity]. */
    @JvmStatic
    fun <V> extra(activity: Activity, key: String): ReadOnlyProperty<Activity, V> = extra(activity, key, null, 2)

    /**
     * Hands a request's [state] to the screen: loading on or off, the loaded data, or the error
     * followed by the [retry] offer. Nothing is shown once [activity] is finishing.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> showState(state: ViewState<*>, activity: Activity, loading: (Boolean) -> Unit, loaded: (T) -> Unit,
              error: (Exception) -> Unit, retry: ActivityHandler) {
        // Checked first, so no state reaches the callbacks of a closing screen, and an error then
        // offers no retry either.
        if (activity.isFinishing) return
        when (state) {
            is ViewState.LoadingState -> loading(true)
            is ViewState.EmptyState -> loading(false)
            is ViewState.LoadedState -> loaded(state.data as T)
            is ViewState.ErrorState -> {
                // The error is handed on before retry is invoked, so whatever it shows is already
                // in place when the retry offer appears.
                error(state.exception)
                retry()
            }
        }
    }

    /** Shows a toast from [fragment]; mask bit 2 means a short toast. */
    @JvmStatic
    fun toast(fragment: Fragment, message: Int, duration: Int, mask: Int) = toast(fragment.requireContext(), message, duration, mask)

    /** The Int fragment argument [key], or [default]. */
    @JvmStatic
    fun intArgument(fragment: Fragment, key: String, default: Int): ReadOnlyProperty<Fragment, Int> =
        ReadOnlyProperty { _, _ -> fragment.arguments?.getInt(key, default) ?: default }

    /** Hands [state] on: its data to [onLoaded], an error to [onError], loading or no data to the others if given. */
    @JvmStatic
    fun <T> handleState(state: ViewState<T>, activity: Activity, onError: () -> Unit, onLoaded: (T) -> Unit,
              onLoading: (() -> Unit)?, onEmpty: (() -> Unit)?, mask: Int) {
        // Every state is handed on, whatever state the activity is in. A null onLoading or onEmpty
        // makes that state do nothing.
        when (state) {
            is ViewState.LoadedState -> onLoaded(state.data)
            is ViewState.ErrorState -> onError()
            ViewState.LoadingState -> onLoading?.invoke()
            ViewState.EmptyState -> onEmpty?.invoke()
        }
    }

    /** A short press animation on [view]; [onEnd] runs when it is over. */
    @JvmStatic
    fun animatePress(view: View, onEnd: () -> Unit) {
        // Shrinks the view to 80% over 100 ms, then grows it back over another 100 ms. onEnd runs
        // only after the second step, about 200 ms after the call.
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction(onEnd)
        }
    }

    /** Hides [menu] while [recyclerView] scrolls down and shows it again when it scrolls up. */
    @JvmStatic
    fun hideOnScroll(recyclerView: RecyclerView, menu: FloatingActionMenu) {
        // Each call adds another listener, so calling it twice for one list makes both listeners
        // react.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is the vertical scroll since the last callback and is positive when scrolling
                // down. A dy of 0 changes nothing.
                if (dy > 0) menu.hideMenu(true) else if (dy < 0) menu.showMenu(true)
            }
        })
    }

    /** [list] with the items that match [predicate] replaced by [item], or with [item] added when none does. */
    @JvmStatic
    fun <T> replaceOrAdd(list: List<T>, item: T, predicate: (T) -> Boolean): List<T> =
        if (list.any(predicate)) list.map { if (predicate(it)) item else it } else list + item

    /** A view of [holder]'s row looked up by [id] on first use. */
    @JvmStatic
    fun <V : View> bindView(holder: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> {
        // This caches like the activity version. A holder keeps the same itemView while it is
        // rebound to other positions, so the cached view stays the right one.
        var view: V? = null
        return ReadOnlyProperty { _, _ -> view ?: holder.itemView.findViewById<V>(id).also { view = it } }
    }

    /** [path] as a page name on a site: accents dropped, only letters, digits, "_" and "-" kept. */
    @JvmStatic
    fun pageName(path: String): String =
        java.text.Normalizer.normalize(path, java.text.Normalizer.Form.NFD).replace(Regex("[^A-Za-z0-9_-]"), "")
}
