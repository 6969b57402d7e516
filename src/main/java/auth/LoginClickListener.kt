/*
 * Validates the sign-up dialog's fields and, when they pass, starts Firebase account creation with
 * result and failure listeners and closes the dialog. Otherwise it shows the generic error toast
 * and leaves the dialog open.
 */
package auth

import android.view.View

import br.com.zalranor.filme.R

import com.google.android.material.textfield.TextInputLayout

import login.LoginActivity

import rx.internal.util.UtilityFunctions

import androidx.appcompat.app.AlertDialog

class LoginClickListener (
    val activity: LoginActivity,
    val emailLayout: TextInputLayout?,
    val passwordLayout: TextInputLayout?,
    val repeatPasswordLayout: TextInputLayout?,
    val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(view: View?) {
        val value = activity.model.value

        val email = emailLayout?.editText?.text.toString()
        val senha = passwordLayout?.editText?.text.toString()
        val repeat = repeatPasswordLayout?.editText?.text.toString()

        // The password must match its repeat and be longer than six characters, so a
        // seven-character password passes and a six-character one fails.
        if (LoginPatterns.EMAIL.matcher(email).matches() && senha == repeat && repeat.length > 6) {

            val task = activity.auth?.createUserWithEmailAndPassword(emailLayout?.editText?.text.toString(),
                passwordLayout?.editText?.text.toString())
            if (task != null) {
                task.addOnCompleteListener(activity, SignUpResultListener(activity))
                task.addOnFailureListener(SignUpFailureMessageListener(activity))
            }

            // The dialog closes even when the auth instance is null and no request was started.
            dialog.dismiss()
        } else {
            UtilityFunctions.toast(activity, R.string.ops, 0, 2)
        }
    }
}
