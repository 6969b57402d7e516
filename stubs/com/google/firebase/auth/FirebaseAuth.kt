// Stand-in for Firebase Authentication: accounts live in memory for the life of the process.
// Email and password are checked for real; anonymous and credential sign-in create users, and a
// credential linked to a user signs in as that user; auth-state listeners hear each change on the
// main thread. Tasks come from play-services-tasks.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import android.util.Patterns
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private class Account(val user: FirebaseUser, val password: String?)

    private val accounts = HashMap<String, Account>()
    private val listeners = ArrayList<AuthStateListener>()
    private val main = Handler(Looper.getMainLooper())

    var currentUser: FirebaseUser? = null
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        main.post { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[key(email)]
            ?: return fail("There is no user record corresponding to this identifier.")
        if (account.password != password) return fail("The password is invalid or the user does not have a password.")
        return signIn(account.user)
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return fail("The email address is badly formatted.")
        if (password.length < 6) return fail("The given password is invalid. [ Password should be at least 6 characters ]")
        if (accounts.containsKey(key(email))) return fail("The email address is already in use by another account.")
        val user = FirebaseUser(UUID.randomUUID().toString(), email, false)
        accounts[key(email)] = Account(user, password)
        return signIn(user)
    }

    /**
     * Each call here makes a new user, even while an anonymous user is signed in; Firebase returns
     * that signed-in user instead.
     */
    fun signInAnonymously(): Task<AuthResult> =
        signIn(FirebaseUser(UUID.randomUUID().toString(), null, true))

    /**
     * Any non-empty token is accepted here without being checked with its provider, which Firebase
     * does before signing in.
     */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        if (credential.token.isEmpty()) return fail("The supplied auth credential is malformed.")
        val id = credential.provider + ":" + credential.token
        val account = accounts.getOrPut(id) { Account(FirebaseUser(UUID.randomUUID().toString(), null, false), null) }
        return signIn(account.user)
    }

    /** Attaches the credential's account to [user], unless it already belongs to another user. */
    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        if (credential.token.isEmpty()) return fail("The supplied auth credential is malformed.")
        val id = credential.provider + ":" + credential.token
        if (accounts[id]?.user?.let { it !== user } == true) return fail("This credential is already associated with a different user account.")
        // The user stays anonymous after linking here and can link several tokens from one
        // provider; Firebase makes a linked user non-anonymous and refuses a second link to the
        // same provider.
        accounts[id] = Account(user, null)
        return Tasks.forResult(AuthResult(user))
    }

    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (!accounts.containsKey(key(email))) return fail("There is no user record corresponding to this identifier.")
        // No email is sent here; the task just succeeds for a known address.
        return Tasks.forResult(null)
    }

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    private fun key(email: String) = email.trim().lowercase()

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    private fun notifyListeners() {
        for (listener in listeners.toList()) main.post { listener.onAuthStateChanged(this) }
    }

    private fun <T> fail(message: String): Task<T> = Tasks.forException(FirebaseAuthException(message))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?, val isAnonymous: Boolean) {
    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = FirebaseAuth.getInstance().link(this, credential)
}

class AuthResult internal constructor(val user: FirebaseUser)

open class AuthCredential internal constructor(val provider: String, val token: String)

class FirebaseAuthException(message: String) : FirebaseException(message)

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential("facebook.com", accessToken)
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential("google.com", idToken ?: accessToken ?: "")
}
