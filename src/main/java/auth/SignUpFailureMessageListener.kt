/*
 * Reports a failed sign-up on the login screen by toasting the failure's own text rather than a
 * fixed string.
 */
package auth

import com.google.android.gms.tasks.OnFailureListener

import login.LoginActivity

import rx.internal.util.UtilityFunctions

/**
 * Shows the exception's message as is, and that message may be null.
 */
class SignUpFailureMessageListener(val activity: LoginActivity): OnFailureListener {
    override fun onFailure(e: Exception) {
        UtilityFunctions.toast(activity, e.message, 0, 2)
    }
}
