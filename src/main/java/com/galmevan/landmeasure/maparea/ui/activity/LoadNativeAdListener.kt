/*
 * Ad event listener that ignores loaded ads, load errors and close events without acting on any.
 */
package com.galmevan.landmeasure.maparea.ui.activity

import com.galmevan.landmeasure.maparea.ads.AdEventListener

internal class LoadNativeAdListener : AdEventListener {
    override fun onAdLoaded(nativeAd: Any) {}

    override fun onLoadError(error: String) {
    }

    override fun onAdClosed() {}
}
