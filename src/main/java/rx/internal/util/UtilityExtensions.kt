package rx.internal.util

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty

// The app's helpers as Kotlin extensions, imported by their short names (rx.internal.util.e, ...).

/** The intent extra [key] of the activity, or [default] when it is absent. */
@Suppress("UNCHECKED_CAST")
fun <V> Activity.e(key: String, default: V): ReadOnlyProperty<Activity, V> =
    ReadOnlyProperty { _, _ -> (intent.extras?.get(key) ?: default) as V }

/** The intent extra [key] of the activity, which the caller must have passed. */
@Suppress("UNCHECKED_CAST")
fun <V> Activity.f(key: String): ReadOnlyProperty<Activity, V> =
    ReadOnlyProperty { _, _ -> intent.extras?.get(key) as V }

/** A view of the activity looked up by [id] on first use. */
fun <V : View> Activity.h(id: Int): ReadOnlyProperty<Activity, V> = UtilityFunctions.h(this, id)

/** Hides the view. */
fun View.n() {
    visibility = View.GONE
}
