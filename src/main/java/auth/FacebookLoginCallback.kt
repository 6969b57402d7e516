package auth

import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.v_2
import com.google.firebase.auth.FirebaseAuth

import java.util.concurrent.Executor

import login.LoginActivity

import z.b.f.t_2

/**
 * Turns the Facebook access token into a credential and signs in with it. Cancel and error do
 * nothing.
 */
class FacebookLoginCallback(val activity: LoginActivity): FacebookCallback<Any> {
    override fun onSuccess(loginResult: Any?) {

        // A null or non-t_2 result throws here.
        loginResult as t_2
        val accessToken: AccessToken = loginResult.a
        val tokens = arrayOf<String>(accessToken.token)
        var credential: com.google.firebase.auth.c = com.google.firebase.auth.e(tokens[0])
        if ("facebook".equals("google", ignoreCase = true)) {
            credential = com.google.firebase.auth.i(tokens[0], null)
        }
        // Throws if auth is null.
        val auth: FirebaseAuth = activity.auth!!
        val call = auth.e(credential) as v_2<Any?>
        // Both listeners run on the main thread, so they can show messages directly.
        val executor: Executor = TaskExecutors.MAIN_THREAD
        call.addOnCompleteListener(executor, OnCompleteShowErrorListener<Any?>(activity))
        call.addOnFailureListener(executor, OnFailureShowMessageListener(activity))
    }

    override fun onCancel() {
    }

    override fun onError(exception: FacebookException?) {
    }
}
