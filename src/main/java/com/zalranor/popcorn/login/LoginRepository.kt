/*
 * Holds the shared FirebaseAuth and context that login uses.
 */
package com.zalranor.popcorn.login

import android.content.Context
import com.google.firebase.auth.FirebaseAuth

/** The sign-in service of version B's login, and the auth-state listener the screen has on it. */
class LoginRepository(val context: Context, val auth: FirebaseAuth) {
    /**
     * Kept so the listener can be removed later. It is null until one is added.
     */
    var authListener: FirebaseAuth.AuthStateListener? = null
}
