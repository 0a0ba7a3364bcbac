// Stand-in for the Google Mobile Ads SDK: what an interstitial and an app-open ad share. Shown, it
// is a plain full-screen dialog; closing it tells the FullScreenContentCallback.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
    }
}
