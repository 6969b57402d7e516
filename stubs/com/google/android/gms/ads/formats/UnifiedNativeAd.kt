// Stand-in for Google Mobile Ads' native ad (formats.UnifiedNativeAd): the loader stand-in never
// delivers one.
package com.google.android.gms.ads.formats

abstract class UnifiedNativeAd {
    abstract val headline: String?

    fun interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd)
    }
}
