/*
 * Routes the login screen when the Firebase auth state changes: a signed-in user opens the main
 * screen and the login activity finishes, otherwise a debug line is logged.
 */
package auth

import android.content.Intent
import android.util.Log

import com.google.firebase.auth.FirebaseAuth

import login.LoginActivity

import main.MainActivity

class AuthStateNavigator (val activity: LoginActivity): FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        if (firebaseAuth.currentUser != null) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        } else {
            Log.d(activity.tag, "não logou... ")
        }
    }
}
