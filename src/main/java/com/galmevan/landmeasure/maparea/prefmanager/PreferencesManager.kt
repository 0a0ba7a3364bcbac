package com.galmevan.landmeasure.maparea.prefmanager

import android.content.Context

object PreferencesManager {
    const val PREF_NAME = "rate_us"
    const val KEY_RATED = "is_rated"

    /**
     * True once the user has rated the app through the rate dialog.
     */
    fun getRate(context: Context): Boolean =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_RATED, false)
}
