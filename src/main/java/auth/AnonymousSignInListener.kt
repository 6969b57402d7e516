/*
 * Reports the outcome of an anonymous sign-in task to the user through toasts shown on the login
 * activity.
 */
package auth

import android.widget.Toast

import br.com.zalranor.filme.R

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import login.LoginActivity

import rx.internal.util.UtilityFunctions

class AnonymousSignInListener<TResult>(val activity: LoginActivity): OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        // This alert shows on every completion, before the success check, so a failed attempt
        // shows both toasts.
        Toast.makeText(activity, UtilityFunctions.getString(R.string.anonimo_alerta, activity), Toast.LENGTH_LONG).show()

        if (!task.isSuccessful) {
            UtilityFunctions.toast(activity, "Authentication failed.", 0, 2)
        }
    }
}
