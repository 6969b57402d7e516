/*
 * Handles the password recovery dialog's submit click. It reads the email from the dialog's field,
 * checks it against Android's email pattern and asks Firebase to send a reset email, reporting the
 * result through toasts. An invalid address only shows a toast and starts no request.
 */
package auth

import android.util.Patterns
import android.view.View

import br.com.zalranor.filme.R

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth

import login.LoginActivity

import rx.internal.util.UtilityFunctions

import androidx.appcompat.app.AlertDialog

class PasswordResetClickListener(val activity: LoginActivity, val dialog: AlertDialog): View.OnClickListener {

    override fun onClick(view: View?) {
        // The field is looked up in the dialog, not the activity. A missing field gives the text
        // "null", which fails the email pattern below.
        val layout = dialog.findViewById<TextInputLayout>(R.id.ed_email_recuperar)
        val email = layout?.editText?.text.toString()
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Throws if the activity holds no auth instance.
            val auth: FirebaseAuth = activity.auth!!
            val call = auth.sendPasswordResetEmail(email)
            // On success the confirmation shows and the dialog closes; a failed request shows the
            // generic error and leaves the dialog open.
            call.addOnCompleteListener(TaskExecutors.MAIN_THREAD, object : OnCompleteListener<Void> {
                override fun onComplete(it: Task<Void>) {
                    if (!it.isSuccessful) return UtilityFunctions.toast(activity, R.string.ops, 0, 2)
                    UtilityFunctions.toast(activity, R.string.email_recuperacao_enviado, 0, 2)
                    dialog.dismiss()
                }
            })
        } else {
            UtilityFunctions.toast(activity, R.string.email_invalido, 0, 2)
        }
    }
}
