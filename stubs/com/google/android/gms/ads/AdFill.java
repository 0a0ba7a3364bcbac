// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves. An ad service is not rebuilt: every load answers "no fill" through the
// SDK's failure callback at once, unless a test's own call sets enabled, when loads deliver an ad.
package com.google.android.gms.ads;

public final class AdFill {
    public static volatile boolean enabled;

    private AdFill() {}
}
