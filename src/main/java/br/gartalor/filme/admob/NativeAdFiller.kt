/*
 * Contract for filling a live list of native ads, given the activity they load for and the scope
 * their loading runs in.
 */
package br.gartalor.filme.admob

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope

/** Loads native ads for [activity] and appends them to the list in [_live]. */
interface NativeAdFiller {
    fun fillAdNative(activity: Activity, scope: CoroutineScope, _live: MutableLiveData<List<NativeAd>>)
}
