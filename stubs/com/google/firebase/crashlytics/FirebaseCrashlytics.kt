// Stand-in for Firebase Crashlytics (not served on Maven Central): recorded exceptions are logged.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(e: Throwable) {
        Log.e("FirebaseCrashlytics", "recorded", e)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
