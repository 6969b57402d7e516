package rx.internal.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import applicaton.BaseViewModel.ViewState
import com.github.clans.fab.FloatingActionMenu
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

    /** Shows a toast from [fragment]; mask bit 2 means a short toast. */
    @JvmStatic
    fun t(fragment: Fragment, message: Int, duration: Int, mask: Int) = s(fragment.requireContext(), message, duration, mask)

    /** Shows [view]. */
    @JvmStatic
    fun P(view: View) {
        view.visibility = View.VISIBLE
    }

    /** The Int fragment argument [key], or [default]. */
    @JvmStatic
    fun c(fragment: Fragment, key: String, default: Int): ReadOnlyProperty<Fragment, Int> =
        ReadOnlyProperty { _, _ -> fragment.arguments?.getInt(key, default) ?: default }

    /** Hands [state] on: its data to [onLoaded], an error to [onError], loading or no data to the others if given. */
    @JvmStatic
    fun <T> H(state: ViewState<T>, activity: Activity, onError: () -> Unit, onLoaded: (T) -> Unit,
              onLoading: (() -> Unit)?, onEmpty: (() -> Unit)?, mask: Int) {
        when (state) {
            is ViewState.LoadedState -> onLoaded(state.data)
            is ViewState.ErrorState -> onError()
            ViewState.LoadingState -> onLoading?.invoke()
            ViewState.EmptyState -> onEmpty?.invoke()
        }
    }

    /** A short press animation on [view]; [onEnd] runs when it is over. */
    @JvmStatic
    fun b(view: View, onEnd: () -> Unit) {
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction(onEnd)
        }
    }

    /** Lets [recyclerView] scroll inside its parent's scrolling, or not. */
    @JvmStatic
    fun z(recyclerView: RecyclerView, nestedScrolling: Boolean) {
        recyclerView.isNestedScrollingEnabled = nestedScrolling
    }

    /** Hides [menu] while [recyclerView] scrolls down and shows it again when it scrolls up. */
    @JvmStatic
    fun O(recyclerView: RecyclerView, menu: FloatingActionMenu) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) menu.hideMenu(true) else if (dy < 0) menu.showMenu(true)
            }
        })
    }
}
