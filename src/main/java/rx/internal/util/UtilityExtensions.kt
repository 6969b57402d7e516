package rx.internal.util

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty

// The app's helpers as Kotlin extensions, imported by their short names (rx.internal.util.e, ...).

/** The intent extra [key] of the activity, or [default] when it is absent. */
fun <V> Activity.e(key: String, default: V): ReadOnlyProperty<Activity, V> = UtilityFunctions.e(this, key, default)

/** The intent extra [key] of the activity, which the caller must have passed. */
fun <V> Activity.f(key: String): ReadOnlyProperty<Activity, V> = UtilityFunctions.f(this, key)

/** A view of the activity looked up by [id] on first use. */
fun <V : View> Activity.h(id: Int): ReadOnlyProperty<Activity, V> = UtilityFunctions.h(this, id)

/** Hides the view. */
fun View.n() = UtilityFunctions.n(this)
