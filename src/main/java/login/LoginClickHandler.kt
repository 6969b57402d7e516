/*
 * Holds the click actions of the login screen, each one a subclass that keeps the LoginActivity.
 * Two of them open dialogs and attach listeners to the dialog buttons. The other three start
 * sign-in: by email through LoginActivity.attemptLogin, through Facebook's LoginManager, or
 * anonymously through Firebase. The Facebook result comes back through the activity's
 * onActivityResult.
 */
package login

import android.view.View
import android.widget.Button

import auth.AnonymousSignInListener
import auth.CancelDialogClickListener
import auth.DismissDialogClickListener
import auth.LoginClickListener
import auth.PasswordResetClickListener

import br.com.zalranor.filme.R

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import androidx.appcompat.app.AlertDialog

import com.facebook.login.LoginManager

sealed class LoginClickHandler(protected val activity: LoginActivity) : View.OnClickListener {

    class OpenNewLoginDialog(activity: LoginActivity) : LoginClickHandler(activity) {
        override fun onClick(v: View?) {
            val dialog = AlertDialog.Builder(activity).apply {
                setView(R.layout.create_login)
            }.create()
            // AlertDialog inflates its custom view only once shown, so the findViewById calls
            // below must come after show().
            dialog.show()
            // These lookups may return null and are handed to LoginClickListener as they are.
            val new_login = dialog.findViewById<TextInputLayout>(R.id.create_login)
            val pass = dialog.findViewById<TextInputLayout>(R.id.criar_pass)
            val rep_pass = dialog.findViewById<TextInputLayout>(R.id.criar_repetir_pass)
            // If a button is not found, the safe call leaves it without a listener and the call
            // does not fail.
            dialog.findViewById<MaterialButton>(R.id.bt_new_login_cancel)?.setOnClickListener(
                CancelDialogClickListener(
                    dialog
                )
            )
            dialog.findViewById<MaterialButton>(R.id.bt_new_login_ok)
                ?.setOnClickListener(LoginClickListener(activity, new_login, pass, rep_pass, dialog))
        }

    }

    class OpenResetPasswordDialog(activity: LoginActivity) : LoginClickHandler(activity) {
        override fun onClick(v: View?) {
            val dialog = AlertDialog.Builder(activity).apply {
                setView(R.layout.reset_password)
            }.create()
            dialog.show()
            // Cancel only dismisses the dialog. The other button passes the dialog to
            // PasswordResetClickListener.
            dialog.findViewById<Button>(R.id.bt_recuperar_cancel)
                ?.setOnClickListener(DismissDialogClickListener(dialog))
            dialog.findViewById<Button>(R.id.bt_recuperar_senha)
                ?.setOnClickListener(PasswordResetClickListener(activity, dialog))
        }
    }

    class SignIn(activity: LoginActivity) : LoginClickHandler(activity) {
        override fun onClick(v: View?) {
            LoginActivity.attemptLogin(activity)
        }
    }

    class SingInFacebook(activity: LoginActivity) : LoginClickHandler(activity) {
        override fun onClick(v: View?) {
            // Asks for public_profile and email. The result reaches LoginActivity.onActivityResult
            // and then FacebookLoginCallback.
            LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
        }
    }

    class SignInAnonymous(activity: LoginActivity) : LoginClickHandler(activity) {
        override fun onClick(v: View?) {
            // Nothing happens while auth is null. The listener is scoped to the activity.
            activity.auth?.signInAnonymously()
                ?.addOnCompleteListener(activity, AnonymousSignInListener(activity))
        }

    }

}
