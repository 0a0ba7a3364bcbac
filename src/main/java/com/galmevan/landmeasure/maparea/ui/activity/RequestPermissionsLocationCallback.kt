package com.galmevan.landmeasure.maparea.ui.activity

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

internal class RequestPermissionsLocationCallback : LocationCallback() {
    /**
     * Location results delivered here are ignored.
     */
    override fun onLocationResult(locationResult: LocationResult) {

    }
}
