package br.gartalor.filme.admob

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/** Asks for a banner ad to show in this view. */
fun AdView.loadBannerAd() = loadAd(AdRequest.Builder().build())
