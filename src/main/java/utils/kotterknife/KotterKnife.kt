package utils.kotterknife

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import rx.internal.util.UtilityFunctions
import kotlin.properties.ReadOnlyProperty

/** The intent extra [key] of the activity, or [default] when it has none. */
fun <T> Activity.extra(key: String, default: T): ReadOnlyProperty<Activity, T> = UtilityFunctions.extra(this, key, default)

/** The intent extra [key] of the activity, which the caller must have passed. */
fun <V> Activity.extra(key: String): ReadOnlyProperty<Activity, V> = UtilityFunctions.extra(this, key)

/** The activity's view [id], looked up on first use. */
fun <V : View> Activity.bind(id: Int): ReadOnlyProperty<Activity, V> = UtilityFunctions.bindView(this, id)

/** A view of this fragment's current view, looked up by [id]. */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = UtilityFunctions.bindView(this, id)
