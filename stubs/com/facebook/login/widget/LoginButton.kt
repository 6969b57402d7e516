// Stand-in for the Facebook SDK's LoginButton: a click runs the listener set on the button, then
// logs in through LoginManager with the button's permissions; registerCallback hands the result's
// callback to LoginManager.
package com.facebook.login.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    private var permissions = listOf<String>()
    private var listener: OnClickListener? = null

    init {
        // A click always logs in here; the SDK's button logs out instead when someone is already
        // logged in.
        super.setOnClickListener {
            listener?.onClick(it)
            LoginManager.getInstance().logInWithReadPermissions(context as Activity, permissions)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        listener = l
    }

    fun setPermissions(vararg permissions: String) {
        this.permissions = permissions.toList()
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) =
        LoginManager.getInstance().registerCallback(callbackManager, callback)
}
