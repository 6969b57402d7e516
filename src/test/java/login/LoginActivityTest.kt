/*
 * Exercises LoginActivity with Robolectric, starting every test signed out and with a freshly
 * set-up activity. The helpers create a throwaway account, type credentials, click views and then
 * check two things: that MainActivity was started and that the login activity is finishing. The
 * tests cover email sign-in, the keyboard send action, the error toasts, the create-account and
 * password-reset dialogs, the Facebook login result, anonymous entry, and the forward to home for
 * a user who is already signed in.
 */
package login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import br.com.zalranor.filme.R
import com.facebook.login.LoginManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * FirebaseAuth.getInstance() is shared across tests, so the signed-in state carries over
     * unless start signs out.
     */
    private val auth = FirebaseAuth.getInstance()
    private lateinit var controller: ActivityController<LoginActivity>
    private lateinit var activity: LoginActivity

    @Before
    fun start() {
        // Signing out before the activity is built keeps it from forwarding straight to
        // MainActivity, as the last test shows it does for a signed-in user.
        auth.signOut()
        controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        activity = controller.get()
        ShadowLooper.idleMainLooper()
    }

    private fun account(): String {
        // System.nanoTime() makes each address unique, so repeated calls never collide with an
        // account that already exists.
        val email = "user${System.nanoTime()}@mail.com"
        auth.createUserWithEmailAndPassword(email, "segredo1")
        // Signing out afterwards leaves the activity's own sign-in as the only thing that can log
        // the user in.
        auth.signOut()
        ShadowLooper.idleMainLooper()
        return email
    }

    private fun type(email: String, password: String) {
        activity.findViewById<EditText>(R.id.login).setText(email)
        activity.findViewById<EditText>(R.id.pass).setText(password)
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun openedMain(): Boolean {
        // With no started intent this returns false. Otherwise both conditions must hold: the
        // target class is MainActivity and this activity is finishing.
        val next = shadowOf(activity).nextStartedActivity ?: return false
        return next.component?.className == MainActivity::class.java.name && activity.isFinishing
    }

    /**
     * The cast throws if the latest dialog is not an AlertDialog, which turns an unexpected dialog
     * into a test failure.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun fill(dialog: AlertDialog, id: Int, text: String) {
        dialog.findViewById<TextInputLayout>(id)!!.editText!!.setText(text)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun signsInWithEmailAndPasswordAndOpensHome() {
        type(account(), "segredo1")
        click(R.id.logar)
        assertTrue(openedMain())
    }

    @Test
    fun keyboardSendActionSignsIn() {
        type(account(), "segredo1")
        activity.findViewById<EditText>(R.id.pass).onEditorAction(EditorInfo.IME_ACTION_SEND)
        ShadowLooper.idleMainLooper()
        assertTrue(openedMain())
    }

    @Test
    fun shortFieldsAndUnknownAccountOrWrongPasswordShowTheError() {
        // The address is too short to pass, so the error toast appears and nobody is signed in.
        type("ab@c", "segredo1")
        click(R.id.logar)
        assertEquals(activity.getString(R.string.ops), toast())
        assertNull(auth.currentUser)

        // The reset clears the first toast, so the next assert can only pass if a new error toast
        // is shown.
        ShadowToast.reset()
        type("nobody@mail.com", "segredo1")
        click(R.id.logar)
        assertEquals(activity.getString(R.string.ops), toast())

        // A known account with the wrong password must leave the user signed out and must not open
        // home.
        type(account(), "errada12")
        click(R.id.logar)
        assertNull(auth.currentUser)
        assertFalse(openedMain())
    }

    @Test
    fun createsAnAccountInTheDialog() {
        click(R.id.vincular_login)
        val dialog = dialog()
        fill(dialog, R.id.create_login, "nova@mail.com")
        fill(dialog, R.id.criar_pass, "segredo12")
        fill(dialog, R.id.criar_repetir_pass, "segredo12")
        dialog.findViewById<View>(R.id.bt_new_login_ok)!!.performClick()
        ShadowLooper.idleMainLooper()
        // A successful creation dismisses the dialog, signs in the new address and forwards to
        // home.
        assertFalse(dialog.isShowing)
        assertEquals(activity.getString(R.string.success), toast())
        assertEquals("nova@mail.com", auth.currentUser?.email)
        assertTrue(openedMain())
    }

    @Test
    fun createAccountRejectsMismatchShortPasswordAndBadEmail() {
        click(R.id.vincular_login)
        val dialog = dialog()
        // Each triple breaks exactly one rule: the passwords differ, the password is only six
        // characters, or the email has no "@". In every case the dialog must stay open.
        for ((email, pass, repeat) in listOf(
            Triple("outra@mail.com", "segredo12", "segredo13"),
            Triple("outra@mail.com", "seis66", "seis66"),
            Triple("outra-mail.com", "segredo12", "segredo12"),
        )) {
            // Resetting on each pass makes every iteration prove its own toast.
            ShadowToast.reset()
            fill(dialog, R.id.create_login, email)
            fill(dialog, R.id.criar_pass, pass)
            fill(dialog, R.id.criar_repetir_pass, repeat)
            dialog.findViewById<View>(R.id.bt_new_login_ok)!!.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(activity.getString(R.string.ops), toast())
            assertTrue(dialog.isShowing)
        }
        assertNull(auth.currentUser)
        dialog.findViewById<View>(R.id.bt_new_login_cancel)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sendsThePasswordResetEmailOnlyForAKnownAddress() {
        // The known address comes from account(), so only the third attempt can succeed.
        val email = account()
        click(R.id.recuperar_senha)
        val dialog = dialog()
        fill(dialog, R.id.ed_email_recuperar, "not-an-email")
        dialog.findViewById<View>(R.id.bt_recuperar_senha)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.email_invalido), toast())

        fill(dialog, R.id.ed_email_recuperar, "unknown@mail.com")
        dialog.findViewById<View>(R.id.bt_recuperar_senha)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.ops), toast())
        // An unknown address keeps the dialog open, so the user can correct it.
        assertTrue(dialog.isShowing)

        fill(dialog, R.id.ed_email_recuperar, email)
        dialog.findViewById<View>(R.id.bt_recuperar_senha)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.email_recuperacao_enviado), toast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun signsInWithFacebook() {
        click(R.id.facebook)
        // The click starts a login request for a result. Feeding RESULT_OK with an access-token
        // extra back into the activity completes the Firebase sign-in.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginManager.ACTION_LOGIN, request.intent.action)
        shadowOf(activity).receiveResult(
            request.intent, Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "token-1")
        )
        ShadowLooper.idleMainLooper()
        assertTrue(auth.currentUser != null)
        assertTrue(openedMain())
    }

    @Test
    fun entersAnonymouslyWithTheWarning() {
        click(R.id.bt_anonimous)
        assertEquals(activity.getString(R.string.anonimo_alerta), toast())
        assertTrue(auth.currentUser!!.isAnonymous)
        assertTrue(openedMain())
    }

    @Test
    fun aSignedInUserGoesStraightToHomeAndTheListenerIsRemovedOnStop() {
        // The activity is stopped before the sign-in. The absence of a started intent afterwards
        // shows that its auth listener no longer reacts.
        controller.pause().stop()
        auth.signInAnonymously()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(activity).nextStartedActivity)

        // A new activity built while a user is signed in forwards to MainActivity on its own.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
