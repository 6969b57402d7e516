package utils.kotterknife

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import rx.internal.util.UtilityFunctions
import kotlin.properties.ReadOnlyProperty

/** The intent extra [key] of the activity, or [default] when it has none. */
fun <T> Activity.extra(key: String, default: T): ReadOnlyProperty<Activity, T> = UtilityFunctions.e(this, key, default)

/** The activity's view [id], looked up on first use. */
fun <V : View> Activity.bind(id: Int): ReadOnlyProperty<Activity, V> = UtilityFunctions.h(this, id)

/** A view of this fragment's current view, looked up by [id]. */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = UtilityFunctions.i(this, id)
