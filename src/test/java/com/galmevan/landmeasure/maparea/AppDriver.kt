package com.galmevan.landmeasure.maparea

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.galmevan.landmeasure.maparea.ads.AdmobAdManager
import com.galmevan.landmeasure.maparea.database.dao.SaveInfo
import com.galmevan.landmeasure.maparea.database.databasehelper.DatabaseHelper
import com.galmevan.landmeasure.maparea.ui.activity.MainActivity
import com.galmevan.landmeasure.maparea.ui.activity.SaveActivity
import com.google.android.gms.ads.AdFill
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/**
 * Drives the app as a user does: MainActivity built as Android builds it, its own views clicked,
 * and the map stand-in's tap, drag and GPS fixes standing for the user's touches and the device.
 */
class AppDriver(locationGranted: Boolean = true, online: Boolean = true, adFill: Boolean = false) {
    val app = RuntimeEnvironment.getApplication()
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    val activity: MainActivity get() = controller.get()
    lateinit var map: GoogleMap

    init {
        resetSingletons()
        AdFill.enabled = adFill
        if (locationGranted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (online) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        } else {
            shadowOf(cm).setDefaultNetworkActive(false)
            shadowOf(cm).setActiveNetworkInfo(null)
        }
        controller.setup()
        idle()
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
    }

    val result: String get() = activity.binding.resultValue.text.toString()

    fun idle() = ShadowLooper.idleMainLooper()

    /** A tap on a measure button, then Manual or GPS in the choose dialog. */
    fun measure(fab: View, manual: Boolean = true) {
        fab.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(if (manual) R.id.layoutManual else R.id.layoutGPS).performClick()
        idle()
    }

    fun tap(vararg points: LatLng) = points.forEach { map.tap(it) }

    /** One fix of the device's GPS provider. */
    fun fix(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        location.time = System.currentTimeMillis()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        idle()
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Runs the main looper, and lets time pass, until done() holds: the app works on threads. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    /** The save icon: the snapshot, then SaveActivity as Android starts it, with its SaveEvent. */
    fun openSave(): SaveActivity {
        activity.binding.iconSave.performClick()
        idle()
        val save = Robolectric.buildActivity(SaveActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        until { save.findViewById<Spinner>(R.id.spinner_group).adapter != null }
        return save
    }

    /** Fills in the save screen and taps Save; returns once the screen has closed. */
    fun save(save: SaveActivity, name: String, description: String = "") {
        save.findViewById<EditText>(R.id.et_measure_name).setText(name)
        save.findViewById<EditText>(R.id.et_measure_des).setText(description)
        save.findViewById<View>(R.id.iconSave).performClick()
        until { save.isFinishing }
    }

    /** Room refuses the main thread, as the app's own code knows. */
    fun <T> db(query: (SaveInfo) -> T): T {
        var result: T? = null
        val thread = Thread { result = query(DatabaseHelper(app).saveInfoDao) }
        thread.start()
        thread.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    companion object {
        /** The app's process-wide singletons, fresh for each test as for each process. */
        fun resetSingletons() {
            for ((type, field) in listOf(
                DatabaseHelper::class.java to "instance",
                AdmobAdManager::class.java to "instance",
                EventBus::class.java to "defaultInstance"
            )) {
                val f = type.getDeclaredField(field)
                f.isAccessible = true
                f.set(null, null)
            }
        }
    }
}
