// Stand-in for the Google Mobile Ads SDK: loads a native ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * loadAd ignores the request and answers before it returns, on the caller's thread, whereas the
 * SDK loads asynchronously.
 */
public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        if (AdFill.enabled) {
            if (builder.onLoaded != null) builder.onLoaded.onNativeAdLoaded(new NativeAd(builder.adUnitId));
        } else if (builder.listener != null) {
            builder.listener.onAdFailedToLoad(new LoadAdError("No fill."));
        }
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
