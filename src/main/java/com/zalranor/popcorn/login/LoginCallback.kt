/*
 * Facebook login callback that links the signed-in Firebase user with the Facebook credential.
 * Success shows a message and closes the screen; failure or an error shows the generic message.
 */
package com.zalranor.popcorn.login

import android.widget.Toast
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import utils.RecyclerUtils

/** Links the signed-in account to the Facebook account that logged in, then closes the screen. */
class LoginCallback(private val activity: MescleLoginActivity) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
        // With no signed-in user, nothing is linked and no message shows. The listener is tied to
        // the activity, so it stops with the activity.
        activity.auth.currentUser?.linkWithCredential(credential)?.addOnCompleteListener(activity) {
            if (it.isSuccessful) {
                RecyclerUtils.toast(activity, R.string.conta_vinculada, Toast.LENGTH_SHORT)
                // The screen closes only after a successful link.
                activity.finish()
            } else RecyclerUtils.toast(activity, R.string.ops, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Cancelling the Facebook login leaves the screen as it is and shows no message.
     */
    override fun onCancel() {
    }

    /**
     * A Facebook-side error shows the same generic message as a failed link.
     */
    override fun onError(error: FacebookException) = RecyclerUtils.toast(activity, R.string.ops, Toast.LENGTH_SHORT)
}
