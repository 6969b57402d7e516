package rx.internal.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import applicaton.BaseViewModel.ViewState
import handler.ActivityHandler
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

    /** Hides [view]. */
    @JvmStatic
    fun n(view: View) {
        view.visibility = View.GONE
    }

    /** Shows [view]. */
    @JvmStatic
    fun P(view: View) {
        view.visibility = View.VISIBLE
    }

    /** The intent extra [key] of [activity]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> f(activity: Activity, key: String): ReadOnlyProperty<Activity, V> =
        ReadOnlyProperty { _, _ -> activity.intent.extras?.get(key) as V }

    /** The slug of a title, as ReelGood ids use it: "Harbor Lights" gives "harbor-lights". */
    @JvmStatic
    fun m(title: String) = title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    /** The year of a date such as "2023-06-14". */
    @JvmStatic
    fun Q(date: String) = date.take(4)

    /**
     * Hands a request's [state] to the screen: loading on or off, the loaded data, or the error
     * followed by the [retry] offer. Nothing is shown once [activity] is finishing.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> G(state: ViewState<*>, activity: Activity, loading: (Boolean) -> Unit, loaded: (T) -> Unit,
              error: (Exception) -> Unit, retry: ActivityHandler) {
        if (activity.isFinishing) return
        when (state) {
            is ViewState.LoadingState -> loading(true)
            is ViewState.EmptyState -> loading(false)
            is ViewState.LoadedState -> loaded(state.data as T)
            is ViewState.ErrorState -> {
                error(state.exception)
                retry()
            }
        }
    }
}
