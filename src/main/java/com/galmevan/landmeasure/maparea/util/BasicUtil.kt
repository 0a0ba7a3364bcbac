/*
 * Checks network connectivity and location provider state, and shows alert dialogs when either is
 * unavailable. checkForInternet and isGpsEnabled only report a result, while internetAlert and
 * checkLocation show dialogs on the given context. isGpsEnabled also stores the LocationManager in
 * GPSTracker's shared field as a side effect.
 */
package com.galmevan.landmeasure.maparea.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.util.Log

import com.galmevan.landmeasure.maparea.R
import com.galmevan.landmeasure.maparea.service.GPSTracker

fun checkForInternet(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 only Wi-Fi or cellular transports count, so an active network over another
    // transport returns false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = cm.activeNetwork ?: return false
        val activeNetwork = cm.getNetworkCapabilities(network) ?: return false
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    } else {
        // Before API 23 the older NetworkInfo connected state decides the result.
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}

fun internetAlert(context: Context) {
    // Any exception while building or showing the dialog is logged and not rethrown.
    try {
        AlertDialog.Builder(context).create().apply {
            setTitle("Info")
            setMessage("Internet not available, Cross check your internet connectivity and try again")
            setIcon(R.drawable.alert)
            setButton("OK") { _, _ ->
                dismiss()
            }
        }.let { dialog ->
            dialog.show()
        }

    } catch (e: Exception) {
        Log.d("TAG", "Show Dialog: " + e.message)
    }
}

fun checkLocation(context: Context): Boolean {
    val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var gps_enabled = false
    var network_enabled = false

    // A provider query that throws leaves that provider counted as disabled.
    try {
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ignored: Exception) {
    }

    try {
        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ignored: Exception) {
    }

    // The dialog appears only when both providers are off.
    if (!gps_enabled && !network_enabled) {
        AlertDialog.Builder(context)
            .setMessage(R.string.gps_network_not_enabled)
            .setPositiveButton(R.string.open_location_settings) { _, _ -> context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton(R.string.Cancel, null)
            .show()
    }
    // Only GPS decides the result, so with just network location on this returns false without
    // showing a dialog.
    return gps_enabled
}

// Only the GPS provider decides the result; no dialog is shown.
fun isGpsEnabled(context: Context): Boolean {
    var gps_enabled = false
    try {
        // Each call overwrites the shared GPSTracker.locationManager.
        GPSTracker.locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        gps_enabled = GPSTracker.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        GPSTracker.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    return gps_enabled
}
