// Stand-in for the Facebook SDK's core types (no Facebook service is reached here): a callback
// manager that hands a login activity's result on to the callback registered for it, an access
// token and the SDK's exception.
package com.facebook

import android.content.Intent

class FacebookException(message: String?) : RuntimeException(message)

class AccessToken(val token: String)

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

internal class CallbackManagerImpl : CallbackManager {
    val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }
}
