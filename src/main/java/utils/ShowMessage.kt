package utils

import android.app.Activity
import rx.internal.util.UtilityFunctions

/** Shows the string [message] in a short toast. */
fun showMessage(activity: Activity, message: Int) = UtilityFunctions.toast(activity, message, 0, 2)
