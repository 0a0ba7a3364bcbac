/*
 * Wraps Google Mobile Ads loading for interstitial and native ads behind one lazily created
 * instance. Interstitials are kept one ahead: each show hands out the ad loaded earlier and at
 * once starts the next request, whose outcome fills the private slot and sets one of the volatile
 * flags. A native ad is stored in mNativeRateAd for screens such as the exit sheet to read, and
 * its result is also passed to an AdEventListener. A progress dialog can be put up and taken down
 * around these calls.
 */
package com.galmevan.landmeasure.maparea.ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import com.galmevan.landmeasure.maparea.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

/**
 * One per process. The first interstitial is requested when the manager is created; isAdLoad and
 * isAdLoadFailed tell other threads how that request, or the latest one, ended.
 */
class AdmobAdManager private constructor(context: Context) {

    @Volatile
    var isAdLoad = false

    @Volatile
    var isAdLoadFailed = false

    /**
     * Last native ad that LoadNativeRateAd delivered; null until the first load succeeds, and left
     * unchanged by a failed load.
     */
    var mNativeRateAd: NativeAd? = null
    /**
     * Held until loadInterstitialAd takes it; null while a request is pending or after it failed.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Non-null only while a dialog from showProgress is up, so repeated showProgress calls do not
     * stack dialogs.
     */
    private var progressDialog: ProgressDialog? = null

    init {
        // Only this first request uses the first-unit id; later ones use whatever id
        // loadInterstitialAd is given.
        requestInterstitial(context, context.getString(R.string.interstitial_id_first))
    }

    private fun requestInterstitial(context: Context, adUnitId: String) {
        // Both flags are cleared first, so after this point they describe only the new request,
        // and both stay false until its callback sets exactly one of them.
        isAdLoad = false
        isAdLoadFailed = false
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isAdLoad = true
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isAdLoadFailed = true
                }
            })
    }

    fun showProgress(activity: Activity) {
        if (progressDialog == null) {
            // Indeterminate and not cancelable: back does not close it, so only dismissProgress
            // removes it.
            progressDialog = ProgressDialog.show(activity, null, "Loading ad…", true, false)
        }
    }

    fun dismissProgress(activity: Activity) {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Shows the interstitial loaded before, if any, and requests the next one. onDone runs at once
     * when no ad shows, else when the ad closes. n is kept for the callers and has no meaning.
     */
    fun loadInterstitialAd(activity: Activity, adUnitId: String, n: Int, onDone: () -> Unit) {
        val ad = interstitialAd
        // The slot is emptied before showing, so one ad is never shown twice and the new request's
        // result can fill it.
        interstitialAd = null
        // The next request starts before this ad shows and uses the application context, so the
        // load does not hold on to the activity.
        requestInterstitial(activity.applicationContext, adUnitId)
        if (ad == null) {
            onDone()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onDone()
            }
        })
        ad.show(activity)
    }

    /**
     * Each call builds a new loader; on success the ad replaces mNativeRateAd before the listener
     * hears of it, and on failure only the error message is passed on.
     */
    fun LoadNativeRateAd(activity: Activity, adUnitId: String, listener: AdEventListener) {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad ->
                mNativeRateAd = ad
                listener.onAdLoaded(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener.onLoadError(error.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        @Volatile
        private var instance: AdmobAdManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * inside synchronized keeps two racing threads from building two managers.
         */
        fun getInstance(context: Context): AdmobAdManager = instance ?: synchronized(this) {
            instance ?: AdmobAdManager(context.applicationContext).also { instance = it }
        }
    }
}
