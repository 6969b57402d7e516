/*
 * Bridges a Facebook login into Firebase. On success, the Facebook access token becomes a Firebase
 * credential and sign-in runs with it. Two listeners on the main thread report errors as toasts.
 * The cancel and error callbacks do nothing.
 */
package auth

import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Task
import com.facebook.login.LoginResult
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth

import java.util.concurrent.Executor

import login.LoginActivity

class FacebookLoginCallback(val activity: LoginActivity): FacebookCallback<Any> {
    override fun onSuccess(loginResult: Any?) {

        // A null or non-LoginResult result throws here.
        loginResult as LoginResult
        val accessToken: AccessToken = loginResult.accessToken
        val credential: AuthCredential = FacebookAuthProvider.getCredential(accessToken.token)
        // Throws if the activity holds no auth instance.
        val auth: FirebaseAuth = activity.auth!!
        val call = auth.signInWithCredential(credential) as Task<Any?>
        val executor: Executor = TaskExecutors.MAIN_THREAD
        // Both listeners fire when sign-in fails, so the generic error toast and the
        // exception-message toast can both appear.
        call.addOnCompleteListener(executor, OnCompleteShowErrorListener<Any?>(activity))
        call.addOnFailureListener(executor, OnFailureShowMessageListener(activity))
    }

    override fun onCancel() {
    }

    override fun onError(exception: FacebookException?) {
    }
}
