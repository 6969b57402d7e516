/*
 * Receives native ads one at a time as they load.
 */
package br.gartalor.filme.admob

import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAd

/** Hands each loaded ad to [onLoaded]; an ad that arrives after [activity] is gone is destroyed. */
class NativeAdLoadListener(private val activity: Activity, private val onLoaded: (NativeAd) -> Unit) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // Destroying an ad that will never be shown frees it; onLoaded is never called for that
        // ad.
        if (activity.isDestroyed) ad.destroy() else onLoaded(ad)
    }
}
