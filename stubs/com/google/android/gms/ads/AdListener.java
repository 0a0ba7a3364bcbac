// Stand-in for the Google Mobile Ads SDK: told when a native ad load fails.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}
}
