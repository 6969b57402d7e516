package utils

import com.google.android.gms.ads.formats.k

/**
 * Receives the ad and does nothing with it.
 */
object AnuncioCallback : (k) -> Unit {
    override fun invoke(ad: k) {}
}
