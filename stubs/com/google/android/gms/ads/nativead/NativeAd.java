// Stand-in for the Google Mobile Ads SDK: a native ad's texts.
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    public interface OnNativeAdLoadedListener { void onNativeAdLoaded(NativeAd ad); }

    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() { return "Ad " + adUnitId; }

    public String getBody() { return "Sponsored"; }

    public String getCallToAction() { return "Open"; }
}
