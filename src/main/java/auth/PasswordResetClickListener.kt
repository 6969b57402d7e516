package auth

import android.util.Patterns
import android.view.View

import br.com.zalranor.filme.R

import com.google.android.gms.internal.firebase_auth_api.fa
import com.google.android.gms.internal.firebase_auth_api.ra
import com.google.android.gms.internal.firebase_auth_api.zb
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.v_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth

import login.LoginActivity

import rx.internal.util.UtilityFunctions

import w.b.k.h
import w.c0.q

/**
 * Sends a reset email to the address typed in the dialog, which stays open until the request
 * completes.
 */
class PasswordResetClickListener(val activity: LoginActivity, val dialog: h): View.OnClickListener {

    override fun onClick(view: View?) {
        val layout = dialog.findViewById<TextInputLayout>(R.id.ed_email_recuperar)
        // A missing layout or field gives the string "null", which then fails the pattern check.
        val email = layout?.editText?.text.toString()
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Throws if auth is null. It is only reached after the address check passes.
            val auth: FirebaseAuth = activity.auth!!
            q.h(email)
            q.h(email)
            val settings = com.google.firebase.auth.a(com.google.firebase.auth.a.a_2())
            settings.p = 1
            val api: fa = auth.e
            val app: com.google.firebase.c = auth.a
            val authParam: String? = auth.i
            settings.p = 1
            val request: zb = ra(email, settings, authParam, "sendPasswordResetEmail")
            request.d(app)
            val task = api.b(request)
            val call: v_2<Void> = task as v_2<Void>
            // The confirmation shows and the dialog closes on completion, whatever the request's
            // outcome.
            call.addOnCompleteListener(TaskExecutors.MAIN_THREAD, object : OnCompleteListener<Void> {
                override fun onComplete(it: Task<Void>) {
                    UtilityFunctions.s(activity, R.string.email_recuperacao_enviado, 0, 2)
                    dialog.dismiss()
                }
            })
        } else {
            // An invalid address leaves the dialog open so it can be corrected.
            UtilityFunctions.s(activity, R.string.email_invalido, 0, 2)
        }
    }
}
