/*
 * Three hand-written ViewBindings for the login screen and its two dialogs. Each resolves its
 * views by id in its constructor and keeps them as non-null fields. The screen binding inflates
 * its own layout. The dialog bindings only wrap a root the caller already has, so inflating those
 * layouts is left to the caller.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import br.com.zalranor.filme.R
import com.facebook.login.widget.LoginButton
import com.google.android.material.textfield.TextInputLayout

// Version B's view bindings of the login layouts.

/** activity_popcorn_login: version B's login screen, whose Facebook button is the SDK's LoginButton. */
class ActivityLoginBinding(override val root: ScrollView) : ViewBinding {
    /**
     * The properties are non-null, so a layout without any of these ids throws during construction
     * instead of handing back null.
     */
    val login: EditText = root.findViewById(R.id.login)
    val pass: EditText = root.findViewById(R.id.pass)
    val logar: Button = root.findViewById(R.id.logar)
    val facebook: LoginButton = root.findViewById(R.id.facebook)
    val btAnonimous: Button = root.findViewById(R.id.bt_anonimous)
    val vincularLogin: TextView = root.findViewById(R.id.vincular_login)
    val recuperarSenha: TextView = root.findViewById(R.id.recuperar_senha)

    companion object {
        // The cast requires the layout's root element to be a ScrollView; any other root throws
        // ClassCastException here.
        fun inflate(inflater: LayoutInflater) =
            ActivityLoginBinding(inflater.inflate(R.layout.activity_popcorn_login, null, false) as ScrollView)
    }
}

/** create_login, the new account dialog */
class CreateLoginBinding(override val root: CardView) : ViewBinding {
    /**
     * These fields are TextInputLayout wrappers. Callers reach the typed text through editText and
     * can show errors on the layout itself.
     */
    val createLogin: TextInputLayout = root.findViewById(R.id.create_login)
    val criarPass: TextInputLayout = root.findViewById(R.id.criar_pass)
    val criarRepetirPass: TextInputLayout = root.findViewById(R.id.criar_repetir_pass)
    val btCancelNew: Button = root.findViewById(R.id.bt_new_login_cancel)
    val btOkNew: Button = root.findViewById(R.id.bt_new_login_ok)

    companion object {
        fun bind(root: CardView) = CreateLoginBinding(root)
    }
}

/** reset_password, the password reset dialog */
class ResetPasswordBinding(override val root: ConstraintLayout) : ViewBinding {
    val edEmailRecuperar: TextInputLayout = root.findViewById(R.id.ed_email_recuperar)
    val btCancel: Button = root.findViewById(R.id.bt_recuperar_cancel)
    val btOk: Button = root.findViewById(R.id.bt_recuperar_senha)

    companion object {
        fun bind(root: ConstraintLayout) = ResetPasswordBinding(root)
    }
}
