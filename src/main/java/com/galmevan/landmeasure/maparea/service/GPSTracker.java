package com.galmevan.landmeasure.maparea.service;

import android.location.LocationManager;

/**
 * Holds the LocationManager that BasicUtil.isGpsEnabled last looked up.
 */
public class GPSTracker {
    public static LocationManager locationManager;
}
