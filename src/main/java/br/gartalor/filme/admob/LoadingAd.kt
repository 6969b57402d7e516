/*
 * Starts a native-ad load in a coroutine on the IO dispatcher and feeds each loaded ad into a
 * shared LiveData list. The AdLoader gets a listener that wraps the append callback, bottom-left
 * AdChoices placement and portrait media, and is then asked for a batch of ads. The LiveData must
 * already hold a list that supports add, because the callback appends to that list in place.
 */
package br.gartalor.filme.admob

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import br.gartalor.filme.api.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingAd : NativeAdFiller {
    /**
     * If the LiveData holds null, nothing is appended and null is published again; a list without
     * add support throws when an ad arrives.
     */
    override fun fillAdNative(activity: Activity, scope: CoroutineScope, _live: MutableLiveData<List<NativeAd>>) {
        scope.launch {
            // Setup and loadAds run inside the caller's scope, so a scope cancelled first skips
            // the load.
            withContext(Dispatchers.IO) {
                // The ad unit id comes from a string resource in the api module.
                val adUnitId = activity.getString(R.string.adMobNotive)
                // Appends each loaded ad to the current list and republishes it
                val callbackSuccess: (NativeAd) -> Unit = {
                    val ads = _live.value as MutableList<NativeAd>?
                    ads?.add(it)
                    _live.value = ads
                }

                val builder = AdLoader.Builder(activity, adUnitId)
                // The listener is given the activity and the append callback.
                builder.forNativeAd(NativeAdLoadListener(activity, callbackSuccess))
                builder.withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_LEFT)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                        .build()
                )

                // Options are set before build(), so they apply to this loader.
                val adLoader = builder.build()
                // Requests up to four native ads
                adLoader.loadAds(
                    AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build(),
                    4
                )
            }
        }
    }
}
