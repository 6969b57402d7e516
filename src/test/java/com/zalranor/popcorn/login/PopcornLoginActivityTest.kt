/*
 * Exercises the login screen and the account-linking screen against FirebaseAuth: email and
 * password sign-in, account creation and password reset through dialogs, Facebook and anonymous
 * entry, and linking a Facebook credential to the signed-in user. Each test begins signed out with
 * a fresh LoginActivity. Helpers click and then idle the main looper so posted callbacks run,
 * create a throwaway account, fill dialog fields, and feed a Facebook login result back to the
 * activity that asked for it.
 */
package com.zalranor.popcorn.login

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import br.com.zalranor.filme.R
import com.facebook.login.LoginManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FacebookAuthProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Version B's login screen and its account-linking screen, started directly. */
@RunWith(RobolectricTestRunner::class)
class PopcornLoginActivityTest {
    /**
     * There is one shared auth instance, and start signs it out so a user from an earlier test
     * does not carry over.
     */
    private val auth = FirebaseAuth.getInstance()
    private lateinit var activity: LoginActivity

    @Before
    fun start() {
        auth.signOut()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
    }

    private fun account(): String {
        // System.nanoTime makes each address differ from earlier ones, so repeated calls do not
        // hit an existing account; signing out leaves the account in place with nobody signed in.
        val email = "b${System.nanoTime()}@mail.com"
        auth.createUserWithEmailAndPassword(email, "segredo1")
        auth.signOut()
        ShadowLooper.idleMainLooper()
        return email
    }

    private fun click(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** MainActivity was started exactly once and this screen is closing. */
    private fun openedMainOnce(): Boolean {
        // nextStartedActivity removes what it returns, so a null on the second read shows that
        // MainActivity was the only activity started.
        val next = shadowOf(activity).nextStartedActivity ?: return false
        return next.component?.className == MainActivity::class.java.name && activity.isFinishing &&
            shadowOf(activity).nextStartedActivity == null
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun dialog(opener: View, vararg fields: Pair<Int, String>): AlertDialog {
        click(opener)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Each pair is a TextInputLayout id and the text to put in its edit field.
        for ((id, text) in fields) dialog.findViewById<TextInputLayout>(id)!!.editText!!.setText(text)
        return dialog
    }

    private fun press(dialog: AlertDialog, id: Int) = click(dialog.findViewById(id)!!)

    /** Gives the Facebook login that [button] started a result with the access token [token]. */
    private fun facebookAnswers(on: Activity, button: View, token: String) {
        click(button)
        val request = shadowOf(on).nextStartedActivityForResult
        // The action check shows that the button started the Facebook login, and clearing the
        // queue keeps that request out of openedMainOnce.
        assertEquals(LoginManager.ACTION_LOGIN, request.intent.action)
        shadowOf(on).clearNextStartedActivities()
        // Delivers RESULT_OK with the token under LoginManager.EXTRA_ACCESS_TOKEN to the activity
        // as the answer to that request.
        shadowOf(on).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, token))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun signsInWithEmailAndPasswordAndOpensHomeOnce() {
        activity.bind.login.setText(account())
        activity.bind.pass.setText("segredo1")
        click(activity.bind.logar)
        assertTrue(openedMainOnce())
    }

    @Test
    fun shortFieldsAndAWrongPasswordShowTheError() {
        // ab@c is refused with the generic error toast.
        activity.bind.login.setText("ab@c")
        activity.bind.pass.setText("segredo1")
        click(activity.bind.logar)
        assertEquals(activity.getString(R.string.ops), toast())

        ShadowToast.reset()
        activity.bind.login.setText(account())
        activity.bind.pass.setText("errada12")
        // The keyboard action on the password field also submits, and the wrong password leaves
        // nobody signed in.
        activity.bind.pass.onEditorAction(0)
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.ops), toast())
        assertNull(auth.currentUser)
    }

    @Test
    fun createsAnAccountWhenBothPasswordsMatchWithSevenCharacters() {
        val dialog = dialog(activity.bind.vincularLogin,
            R.id.create_login to "popcorn@mail.com", R.id.criar_pass to "abc123", R.id.criar_repetir_pass to "abc123")
        // abc123 has six characters and is refused, with the dialog still open; abc1234 has seven,
        // so it creates the account, closes the dialog and opens home.
        press(dialog, R.id.bt_new_login_ok)
        assertEquals(activity.getString(R.string.ops), toast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<TextInputLayout>(R.id.criar_pass)!!.editText!!.setText("abc1234")
        dialog.findViewById<TextInputLayout>(R.id.criar_repetir_pass)!!.editText!!.setText("abc1234")
        press(dialog, R.id.bt_new_login_ok)
        assertFalse(dialog.isShowing)
        assertEquals(activity.getString(R.string.success), toast())
        assertEquals("popcorn@mail.com", auth.currentUser?.email)
        assertTrue(openedMainOnce())
    }

    @Test
    fun sendsThePasswordResetEmailForAKnownAddress() {
        val dialog = dialog(activity.bind.recuperarSenha, R.id.ed_email_recuperar to "sem-arroba")
        // An address without @ gets the invalid-email toast.
        press(dialog, R.id.bt_recuperar_senha)
        assertEquals(activity.getString(R.string.email_invalido), toast())

        dialog.findViewById<TextInputLayout>(R.id.ed_email_recuperar)!!.editText!!.setText(account())
        press(dialog, R.id.bt_recuperar_senha)
        // For an existing account the sent toast shows and the dialog closes.
        assertEquals(activity.getString(R.string.email_recuperacao_enviado), toast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun signsInWithFacebook() {
        facebookAnswers(activity, activity.bind.facebook, "token-b")
        assertTrue(auth.currentUser != null)
        assertTrue(openedMainOnce())
    }

    @Test
    fun entersAnonymously() {
        click(activity.bind.btAnonimous)
        assertEquals(activity.getString(R.string.anonimo_alerta), toast())
        // Anonymous entry shows a warning toast, signs in anonymously and opens home.
        assertTrue(auth.currentUser!!.isAnonymous)
        assertTrue(openedMainOnce())
    }

    @Test
    fun linksTheSignedInAccountToFacebook() {
        auth.signInAnonymously()
        val user = auth.currentUser!!
        val mescle = Robolectric.buildActivity(MescleLoginActivity::class.java).setup().get()
        facebookAnswers(mescle, mescle.bind.facebook, "token-link")
        assertEquals(mescle.getString(R.string.conta_vinculada), toast())
        assertTrue(mescle.isFinishing)

        auth.signOut()
        // Signing in again with the same Facebook token returns the anonymous user's uid, which
        // shows that the credential was linked to that user.
        auth.signInWithCredential(FacebookAuthProvider.getCredential("token-link"))
        assertEquals(user.uid, auth.currentUser!!.uid)
    }

    @Test
    fun aFacebookAccountOfAnotherUserIsNotLinkedAndCloseCloses() {
        // Signing in with token-taken first ties that credential to another user; the anonymous
        // sign-in then makes a different user current.
        auth.signInWithCredential(FacebookAuthProvider.getCredential("token-taken"))
        auth.signInAnonymously()
        val mescle = Robolectric.buildActivity(MescleLoginActivity::class.java).setup().get()
        facebookAnswers(mescle, mescle.bind.facebook, "token-taken")
        assertEquals(mescle.getString(R.string.ops), toast())
        // A refused link shows the error toast and keeps the screen open until its close button is
        // pressed.
        assertFalse(mescle.isFinishing)

        click(mescle.bind.closeBtn)
        assertTrue(mescle.isFinishing)
    }
}
