package rx.internal.util

import android.view.View

/** Hides this view (GONE), as UtilityFunctions.n does. */
fun View.n() = UtilityFunctions.n(this)
