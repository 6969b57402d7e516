package utils.kotterknife

import android.app.Activity
import androidx.fragment.app.Fragment
import rx.internal.util.UtilityFunctions
import kotlin.properties.ReadOnlyProperty

/** The intent extra [key] of [activity], or [default] when it has none; the caller casts it. */
fun bindExtra(activity: Activity, key: String, default: Any?): ReadOnlyProperty<Any?, Any?> =
    ReadOnlyProperty { _, _ -> activity.intent.extras?.get(key) ?: default }

/** The fragment argument [key], or [default] when it has none. */
fun <T> Fragment.argument(key: String, default: Any?): ReadOnlyProperty<Fragment, T> = UtilityFunctions.argument(this, key, default, 0)
