// Stand-in for Google Mobile Ads' banner view and request: no ad service is reached here, so the
// view stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

class AdRequest private constructor() {
    class Builder {
        fun addTestDevice(id: String) = this
        fun build() = AdRequest()
    }
}
