/*
 * When invoked, puts the notification's colorTop into the held intent as extra color and returns
 * that intent.
 */
package onsignal

import android.content.Intent
import domain.onesignal.AdditionalData

class CallMovieDetailsLambda(
    private val intent: Intent,
    private val notificationData: AdditionalData
) : () -> Intent {
    override fun invoke(): Intent = this.intent.putExtra("color", this.notificationData.colorTop)
}
