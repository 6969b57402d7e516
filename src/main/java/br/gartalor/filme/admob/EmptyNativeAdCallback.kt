/*
 * A native-ad callback that accepts each loaded ad and discards it.
 */
package br.gartalor.filme.admob

import com.google.android.gms.ads.nativead.NativeAd

object EmptyNativeAdCallback : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        // Ignores the loaded ad
    }
}
