/*
 * Counts started activities to notice when the whole app comes back from the background, and at
 * that moment shows the app-open ad loaded earlier. One ad is held at a time: it is taken from the
 * slot before it shows, and a new one is fetched when it is dismissed, or at once if none was
 * ready. Registration and the first fetch happen during construction.
 */
package com.galmevan.landmeasure.maparea.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.util.Constants
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Requests an app-open ad, and shows a loaded one when the app comes back to the foreground while
 * Constants.isSplashScreen is false.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null
    /**
     * Activities between onStart and onStop; zero means none of the app's screens is visible.
     */
    private var startedActivities = 0
    /**
     * Set when the count falls to zero and never reset here, so it only rules out the cold start,
     * before the app has once gone to the background.
     */
    private var wasInBackground = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        fetchAd()
    }

    private fun fetchAd() {
        AppOpenAd.load(application, application.getString(R.string.app_open_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    appOpenAd = null
                }
            })
    }

    override fun onActivityStarted(activity: Activity) {
        // Switching screens starts the new activity before the old one stops, so the count goes 1,
        // 2, 1 and never reaches 1 from 0; no ad shows.
        startedActivities++
        if (startedActivities != 1 || !wasInBackground || Constants.isSplashScreen) return
        // No ad ready: a fetch starts instead so a later return may have one, and nothing shows
        // this time.
        val ad = appOpenAd ?: return fetchAd()
        appOpenAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                fetchAd()
            }
        })
        ad.show(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) wasInBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
