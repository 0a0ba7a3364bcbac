package com.galmevan.landmeasure.maparea.service;

import android.location.LocationManager;

/**
 * Holds the LocationManager that BasicUtil.checkLocation1 last looked up.
 */
public class GPSTracker {
    public static LocationManager locationManager;
}
