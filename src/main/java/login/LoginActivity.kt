/*
 * Shows the login screen and starts email, Facebook or anonymous sign-in through Firebase.
 * onCreate initializes Firebase, then links each button to a LoginClickHandler variant and the
 * password field's send action to attemptLogin. Facebook results come back through
 * onActivityResult into the callbackManager. AuthStateNavigator listens for auth changes only
 * between onStart and onStop. attemptLogin checks both fields before it sends the email sign-in
 * request.
 */
package login

import activity.BaseActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import auth.AuthStateNavigator
import auth.EmailSignInCompleteListener
import auth.EmailSignInFailureListener
import auth.FacebookLoginCallback

import br.com.zalranor.filme.R

import com.facebook.CallbackManager
import com.google.android.material.button.MaterialButton
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

import kotlinx.android.synthetic.main.activity_login.*

import mehdi.sakout.fancybuttons.FancyButton

import rx.internal.util.UtilityFunctions

import com.facebook.login.LoginManager

class LoginActivity : BaseActivity() {

    val tag = LoginActivity::class.java.name
    override var layout = R.layout.activity_login
    /**
     * A Lazy holder, so the view model is created only when model.value is first read.
     */
    val model = lazy { createViewModel(LoginViewModel::class.java, this) }
    /**
     * Bound to the same pass view that attemptLogin reads through the synthetic accessor.
     */
    private val send: EditText by UtilityFunctions.bindView(this, R.id.pass)
    private val ok: MaterialButton by UtilityFunctions.bindView(this, R.id.logar)
    private val facebook: FancyButton by UtilityFunctions.bindView(this, R.id.facebook)
    private val anonymous: FancyButton by UtilityFunctions.bindView(this, R.id.bt_anonimous)
    /**
     * Null until onCreate, so the safe calls on it do nothing before then.
     */
    var auth: FirebaseAuth? = null
    private var callbackManager: CallbackManager? = null
    /**
     * Listens only while registered, from onStart to onStop.
     */
    private val authStateNavigator = AuthStateNavigator(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception from the superclass or the Facebook callback shows a toast and does not
        // crash the activity.
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Passes the Facebook login result to the FacebookLoginCallback registered in
            // onCreate. It is skipped while callbackManager is still null.
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            UtilityFunctions.toast(this, R.string.ops, 0, 2)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Firebase must be initialized before FirebaseAuth.getInstance on the next line.
        FirebaseApp.initializeApp(baseContext)
        auth = FirebaseAuth.getInstance()
        setContentView(layout)
        hideSoftKeyboard()
        // Created before registerCallback, which is why the !! there cannot fail.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager!!, FacebookLoginCallback(this))

        vincular_login.setOnClickListener(LoginClickHandler.OpenNewLoginDialog(this))
        recuperar_senha.setOnClickListener(LoginClickHandler.OpenResetPasswordDialog(this))
        ok.setOnClickListener(LoginClickHandler.SignIn(this))
        facebook.setOnClickListener(LoginClickHandler.SingInFacebook(this))
        anonymous.setOnClickListener(LoginClickHandler.SignInAnonymous(this))
        send.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEND) return@OnEditorActionListener false
            hideSoftKeyboard()
            attemptLogin(this)
            return@OnEditorActionListener true
        })
    }

    override fun onDestroy() {
        // The window token comes from the focused view, so the keyboard is hidden only when
        // something has focus.
        if (currentFocus != null) {
            val imm =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
        super.onDestroy()
    }

    public override fun onStart() {
        super.onStart()
        auth?.addAuthStateListener(authStateNavigator)
    }

    override fun onStop() {
        super.onStop()
        auth?.removeAuthStateListener(authStateNavigator)
    }

    companion object {
        fun attemptLogin(activity: LoginActivity) {
            // A field of 4 characters, such as "abcd", is rejected and only a toast shows. A field
            // of 5 characters, such as "abcde", passes.
            if (activity.pass.text.toString().length <= 4 || activity.login.text.toString().length <= 4) {
                UtilityFunctions.toast(activity, R.string.ops, 0, 2)
            } else {
                // If auth is null, no request is made and no message is shown.
                activity.auth?.signInWithEmailAndPassword(
                    activity.login.text.toString(),
                    activity.pass.text.toString()
                )?.apply {
                    // Passing the activity removes the completion listener when the activity
                    // stops. The failure listener has no such scope.
                    addOnCompleteListener(activity, EmailSignInCompleteListener(activity))
                    addOnFailureListener(EmailSignInFailureListener(activity))
                }
            }
        }
    }
}
