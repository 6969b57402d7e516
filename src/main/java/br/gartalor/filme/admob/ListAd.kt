/*
 * Wraps native ads as list items that report view type 3, one wrapper per ad.
 */
package br.gartalor.filme.admob

import androidx.annotation.Keep
import br.gartalor.models.domain.ViewType
import com.google.android.gms.ads.nativead.NativeAd

@Keep
data class ListAd(val nativeAd: NativeAd) : ViewType {
    override val viewType = 3
    companion object {
        /**
         * Keeps input order, and an empty list gives an empty list.
         */
        fun fromNativeAds(list: List<NativeAd>) = list.map { ListAd(it) }
    }
}
