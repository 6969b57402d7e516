package onsignal

import android.content.Intent
import domain.onesignal.AdditionalData
import kotlin.jvm.internal.Lambda

class CallMovieDetailsLambda(
    private val intent: Intent,
    private val notificationData: AdditionalData
) : Lambda<Intent>(0), Function0<Intent> {
    /**
     * Each call writes "color" onto the same intent and returns it, overwriting any earlier value.
     */
    override fun invoke(): Intent = this.intent.putExtra("color", this.notificationData.colorTop)
}
