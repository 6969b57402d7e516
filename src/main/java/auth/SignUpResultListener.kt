/*
 * Reports the outcome of a sign-up on the login screen with one of two fixed messages.
 */
package auth

import br.com.zalranor.filme.R

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import login.LoginActivity

import rx.internal.util.UtilityFunctions

/**
 * Shows success or the generic error depending on task.isSuccessful. It is registered with the activity, so
 * it is removed when that activity stops.
 */
class SignUpResultListener<TResult>(val activity: LoginActivity): OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        // A cancelled task is not successful, so it also gets the generic error rather than the
        // success message.
        if (task.isSuccessful) {
            UtilityFunctions.toast(activity, R.string.success, 0, 2)
        } else {
            UtilityFunctions.toast(activity, R.string.ops, 0, 2)
        }
    }
}
