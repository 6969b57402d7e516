// Stand-in for Google Mobile Ads' native ad (nativead.NativeAd) and its options: the loader
// stand-in never delivers one.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun setAdChoicesPlacement(placement: Int) = this
        fun setMediaAspectRatio(ratio: Int) = this
        fun build() = NativeAdOptions()
    }

    companion object {
        const val ADCHOICES_BOTTOM_LEFT = 3
        const val NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3
    }
}
