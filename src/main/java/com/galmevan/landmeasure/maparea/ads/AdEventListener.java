package com.galmevan.landmeasure.maparea.ads;

/**
 * Java, so that Kotlin implementations may declare the parameters nullable or not.
 */
public interface AdEventListener {
    void onAdLoaded(Object nativeAd);

    void onLoadError(String error);

    void onAdClosed();
}
