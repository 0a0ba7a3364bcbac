package com.galmevan.landmeasure.maparea.util

object Constants {
    /**
     * True once the user is leaving the app; AppOpenManager shows no ad while it is set.
     */
    var isSplashScreen = false
}
