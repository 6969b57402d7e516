/*
 * Handles a failed email sign-in by showing the generic error toast and logging the exception
 * message under the activity's tag.
 */
package auth

import android.util.Log

import br.com.zalranor.filme.R

import com.google.android.gms.tasks.OnFailureListener

import login.LoginActivity

import rx.internal.util.UtilityFunctions

class EmailSignInFailureListener(val activity: LoginActivity): OnFailureListener {
    override fun onFailure(e: Exception) {
        UtilityFunctions.toast(activity, R.string.ops, 0, 2)
        Log.w(activity.tag, "signInWithEmail:failed " + e.message)
    }
}
