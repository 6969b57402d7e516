// Stand-in for Facebook's LoginManager: login asks the system for an activity that answers
// ACTION_LOGIN with an access token (none exists on a machine without Facebook, so the callback
// hears an error); a result that carries EXTRA_ACCESS_TOKEN becomes a LoginResult.
package com.facebook.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)

class LoginManager private constructor() {
    private var callback: FacebookCallback<in LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<in LoginResult>) {
        this.callback = callback
        (callbackManager as CallbackManagerImpl).callbacks[REQUEST_CODE] = { resultCode, data ->
            val token = data?.getStringExtra(EXTRA_ACCESS_TOKEN)
            when {
                resultCode == Activity.RESULT_OK && !token.isNullOrEmpty() -> callback.onSuccess(
                    LoginResult(AccessToken(token), data.getStringArrayListExtra(EXTRA_PERMISSIONS).orEmpty().toSet())
                )
                resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
                else -> callback.onError(FacebookException("Login failed"))
            }
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val intent = Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions))
        try {
            // With no activity for ACTION_LOGIN, only the callback hears an error here; the SDK
            // falls back to a web login dialog.
            activity.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            callback?.onError(FacebookException("Facebook login is not available"))
        }
    }

    companion object {
        const val REQUEST_CODE = 64206
        const val ACTION_LOGIN = "com.facebook.login.LOGIN"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val EXTRA_PERMISSIONS = "permissions"
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
