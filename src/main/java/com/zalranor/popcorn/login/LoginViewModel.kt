/*
 * Turns the results of Firebase auth tasks into user messages through LoginDependency. The screen
 * registers its auth-state listener here. Successful sign-ins are not announced by these handlers;
 * they reach the screen through that listener.
 */
package com.zalranor.popcorn.login

import android.util.Log
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import deps.LoginDependency

/**
 * Version B's login: the answers of the sign-in calls become messages; a user who signs in is
 * told to the screen by its auth-state listener.
 */
class LoginViewModel(
    val repository: LoginRepository,
    val callbackManager: CallbackManager,
    val messages: LoginDependency
) : ViewModel() {

    fun addAuthListener(listener: FirebaseAuth.AuthStateListener) {
        // The repository keeps only the last listener. An earlier one stays registered with auth
        // but is no longer held here.
        repository.authListener = listener
        repository.auth.addAuthStateListener(listener)
    }

    fun onCreateUserComplete(task: Task<AuthResult>) {
        // Failures are reported by onCreateUserFailure, so this handles only success.
        if (task.isSuccessful) messages.show(R.string.success)
    }

    fun onCreateUserFailure(e: Exception) {
        Log.d(TAG, e.toString())
        messages.show(R.string.ops)
    }

    /**
     * onSent runs only after the recovery mail is sent, following the message.
     */
    fun onResetPasswordComplete(task: Task<Void>, onSent: () -> Unit) {
        if (task.isSuccessful) {
            messages.show(R.string.email_recuperacao_enviado)
            onSent()
        } else messages.show(R.string.ops)
    }

    fun onAnonymousComplete(task: Task<AuthResult>) {
        // One message either way: the anonymous-account notice or the generic error.
        messages.show(if (task.isSuccessful) R.string.anonimo_alerta else R.string.ops)
    }

    fun onLoginComplete(task: Task<AuthResult>) {
        // Success is only logged. Failure is reported by onLoginFailure.
        if (task.isSuccessful) Log.d(TAG, "logou")
    }

    fun onLoginFailure(e: Exception) {
        Log.d(TAG, e.toString())
        messages.show(R.string.ops)
    }

    /** Signs in to Firebase with the Facebook account that logged in. */
    fun handleFacebookAccessToken(token: AccessToken) {
        // Only failure is handled here; a successful sign-in reaches the screen through the
        // auth-state listener.
        repository.auth.signInWithCredential(FacebookAuthProvider.getCredential(token.token))
            .addOnFailureListener { onLoginFailure(it) }
    }

    companion object {
        /**
         * Log tag: the class's full name.
         */
        private val TAG = LoginViewModel::class.java.name
    }
}
