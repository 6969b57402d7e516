// Stand-in for Firebase Dynamic Links (not served here): the link is the data the activity was
// started with; no data gives no link (a null result), and data that is no http(s) URL cannot be
// resolved, so the lookup fails.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PendingDynamicLinkData internal constructor(val link: Uri?)

class FirebaseDynamicLinks private constructor() {
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data = intent.data ?: return Tasks.forResult(null)
        if (data.scheme != "https" && data.scheme != "http") {
            return Tasks.forException(IllegalArgumentException("Not a dynamic link: $data"))
        }
        return Tasks.forResult(PendingDynamicLinkData(data))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}
