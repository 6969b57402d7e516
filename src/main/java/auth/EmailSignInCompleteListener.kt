/*
 * Completion listener for e-mail sign-in that warns the user with the generic message when the
 * task fails.
 */
package auth

import br.com.zalranor.filme.R

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import login.LoginActivity

import rx.internal.util.UtilityFunctions

/**
 * Shows the generic error only when task.isSuccessful is false. Success gives no message.
 */
class EmailSignInCompleteListener<TResult>(val activity: LoginActivity): OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        // A cancelled task is not successful either, so it shows the same message.
        if (!task.isSuccessful) {
            UtilityFunctions.toast(activity, R.string.ops, 0, 2)
        }
    }
}
