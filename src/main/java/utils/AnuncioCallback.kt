/*
 * Accepts a native ad and ignores it, doing nothing when invoked.
 */
package utils

import com.google.android.gms.ads.formats.UnifiedNativeAd

object AnuncioCallback : (UnifiedNativeAd) -> Unit {
    override fun invoke(ad: UnifiedNativeAd) {}
}
