/*
 * Drives the app's start-up and shell behaviour through AppDriver under Robolectric, then checks
 * what Android and the libraries record. It covers the push and analytics setup, the ad manager's
 * state after no fill, the intents the drawer starts, and which dialog or sheet back shows. The
 * rated flag is written through PrefManagerRateUs and read back through PreferencesManager. Each
 * test, and each rate branch, starts from a new AppDriver.
 */
package com.galmevan.landmeasure.maparea

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galmevan.landmeasure.maparea.ads.AdmobAdManager
import com.galmevan.landmeasure.maparea.other.ExitDialogNative
import com.galmevan.landmeasure.maparea.prefmanager.PrefManagerRateUs
import com.galmevan.landmeasure.maparea.prefmanager.PreferencesManager
import com.galmevan.landmeasure.maparea.util.Util
import com.google.android.gms.maps.model.LatLng
import com.onesignal.OneSignal
import com.willy.ratingbar.ScaleRatingBar
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Stack
import java.util.concurrent.TimeUnit

/** Start-up services, drawer actions, rate and exit, ads, trace files. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    /**
     * The store page that share, rate-us and a five-star rating must all point to; it is compared
     * as a parsed Uri or searched for inside the share text.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.galmevan.landmeasure.maparea"

    @Test
    fun startSetsUpPushAndAnalyticsOnItsWorkerThread() {
        val s = AppDriver()
        // Setup runs away from the test thread, so the ids are read only once the tracked
        // application is this app; reading them earlier could see values from before setup.
        s.until { YandexMetrica.trackedApplication === s.app }
        assertEquals(s.app.getString(R.string.onedsignal_id), OneSignal.appId)
        assertEquals(s.app.getString(R.string.app_metrica), YandexMetrica.config.apiKey)
    }

    @Test
    fun adsAnswerNoFillAndNothingShows() {
        val s = AppDriver()
        // Advances the main looper clock so the ad requests made at start-up have answered before
        // the manager's state is read.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS)
        val ads = AdmobAdManager.getInstance(s.app)
        assertTrue(ads.isAdLoadFailed)
        assertNull(ads.mNativeRateAd)
        // With no fill, neither the rate ad nor any dialog may appear.
        assertNull(ShadowDialog.getLatestDialog())
    }

    /**
     * Fires a drawer menu item as a tap would and returns the next intent the activity started; it
     * is null if nothing was started.
     */
    private fun drawer(s: AppDriver, item: Int): Intent {
        s.activity.binding.navigation.menu.performIdentifierAction(item, 0)
        return shadowOf(s.activity).nextStartedActivity
    }

    @Test
    fun drawerActionsStartTheirIntents() {
        val s = AppDriver()
        val share = drawer(s, R.id.navbar_share_app)
        assertEquals(Intent.ACTION_SEND, share.action)
        // Share puts the store link inside free text, so only containment is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        assertEquals(Uri.parse(store), drawer(s, R.id.navbar_rate_us).data)
        val feedback = drawer(s, R.id.navbar_feedback)
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        // Feedback mails the address from resources, encoded as Uri.encode does, so an address
        // with special characters still compares equal.
        assertEquals(Uri.parse("mailto:" + Uri.encode(s.app.getString(R.string.email))), feedback.data)
        assertEquals(Uri.parse(s.app.getString(R.string.privacy_policy_url)), drawer(s, R.id.navbar_privacy_policy).data)
        val drawerLayout = s.activity.binding.drawerLayout
        drawerLayout.openDrawer(Gravity.START, false)
        // Choosing the map item while the drawer is open must close it.
        s.activity.binding.navigation.menu.performIdentifierAction(R.id.navbar_map, 0)
        // computeScroll stands for the frames in which a device draws the closing drawer.
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); drawerLayout.computeScroll() }
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START))
    }

    /** Back with nothing measured: the rate dialog, with stars set and a button tapped. */
    private fun rate(stars: Float, button: Int): AppDriver {
        val s = AppDriver()
        // Clearing the rated flag first makes back show the rate dialog instead of the exit alert.
        PrefManagerRateUs(s.app).putRate(false)
        s.activity.onBackPressed()
        val dialog = s.latestDialog()
        dialog.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).rating = stars
        // The stars are set before the click because each button's branch depends on the rating.
        dialog.findViewById<View>(button).performClick()
        s.idle()
        return s
    }

    @Test
    fun rateDialogBranches() {
        // Zero stars: a toast asks for five, and the rated flag stays false.
        var s = rate(0f, R.id.dialaog_ok)
        assertEquals("Please click on 5 Star to give us rating on playstore.", ShadowToast.getTextOfLatestToast())
        assertFalse(PreferencesManager.getRate(s.app))

        // Five stars opens the store, marks the app rated and keeps it open.
        s = rate(5f, R.id.dialaog_ok)
        assertEquals(Uri.parse(store), shadowOf(s.activity).nextStartedActivity.data)
        assertTrue(PreferencesManager.getRate(s.app))
        assertFalse(s.activity.isFinishing)

        // Two stars opens a chooser wrapping a SENDTO mail intent, marks rated and closes the app.
        s = rate(2f, R.id.dialaog_ok)
        val chooser = shadowOf(s.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        assertTrue(PreferencesManager.getRate(s.app))
        assertTrue(s.activity.isFinishing)

        // Close only dismisses the dialog, while cancel finishes the activity.
        s = rate(3f, R.id.close)
        assertFalse(s.activity.isFinishing)
        assertFalse(s.latestDialog().isShowing)
        s = rate(3f, R.id.dialaog_cancel)
        assertTrue(s.activity.isFinishing)
    }

    @Test
    fun onceRatedBackAsksToExit() {
        // rate(5f, ...) leaves the rated flag set, so this second back press shows the plain exit
        // alert.
        val s = rate(5f, R.id.dialaog_ok)
        s.activity.onBackPressed()
        val exit = s.latestDialog() as AlertDialog
        assertEquals(s.app.getString(R.string.exit_warning), exit.findViewById<TextView>(android.R.id.message)!!.text.toString())
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        s.idle()
        assertTrue(s.activity.isFinishing)
    }

    @Test
    fun withANativeAdBackShowsTheAdExitSheet() {
        // With adFill, back shows the ExitDialogNative sheet rather than either dialog.
        val s = AppDriver(adFill = true)
        s.activity.onBackPressed()
        s.idle()
        val sheet = s.activity.supportFragmentManager.fragments.filterIsInstance<ExitDialogNative>().single()
        val view = sheet.requireView()
        // The sheet must show the title "Ad " followed by the native_id_first string, and its exit
        // button must finish the activity.
        assertEquals("Ad " + s.app.getString(R.string.native_id_first), view.findViewById<TextView>(R.id.adTitle).text.toString())
        view.findViewById<View>(R.id.tv_exit).performClick()
        assertTrue(s.activity.isFinishing)
    }

    @Test
    fun traceFileReadsBackOntoTheMapSkippingBadLines() {
        val s = AppDriver()
        val trace = Stack<LatLng>()
        trace.addAll(listOf(LatLng(1.0, 2.0), LatLng(1.5, 2.5)))
        val file = File(s.app.cacheDir, "trace.txt")
        // saveToFile writes the two stacked points; the appended text adds one unreadable line and
        // one valid point in latitude;longitude form.
        Util.saveToFile(file, trace)
        file.appendText("not a point\n3.0;4.0\n")
        // A point tapped before loading must be gone afterwards, so loading replaces the drawn
        // measurement rather than adding to it.
        s.tap(LatLng(9.0, 9.0))
        Util.loadFromFile(Uri.fromFile(file), s.activity)
        assertEquals(listOf(LatLng(1.0, 2.0), LatLng(1.5, 2.5), LatLng(3.0, 4.0)), s.map.markers.map { it.position })
        // The three points are joined in order into two polylines, and the bad line adds neither a
        // marker nor a break.
        assertEquals(2, s.map.polylines.size)
    }
}
