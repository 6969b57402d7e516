/*
 * Serves as an entry screen with no layout of its own: it asks the dynamic-link service to resolve
 * the intent that launched it and passes the outcome to the success and failure listeners.
 * goToMain is the way out to the home screen.
 */
package activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dynamiclink.DynamicLinkFailureListener
import app.dynamiclink.DynamicLinkResultListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import main.MainActivity

/**
 * Opens the movie or show that an incoming link names (see [DynamicLinkResultListener]), or the
 * home screen when the link names nothing or cannot be resolved.
 */
class DynamicLink : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners registered with the activity are removed when it stops, so a late answer does
        // not act on a stopped screen.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this, DynamicLinkResultListener<PendingDynamicLinkData?>(this))
            .addOnFailureListener(this, DynamicLinkFailureListener(this))
    }

    fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps Back from returning to this blank screen.
        finish()
    }
}
