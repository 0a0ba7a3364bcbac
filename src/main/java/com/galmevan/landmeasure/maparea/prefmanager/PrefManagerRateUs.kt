package com.galmevan.landmeasure.maparea.prefmanager

import android.content.Context

/**
 * Writes the flag that PreferencesManager.getRate reads, in the same file under the same key.
 */
class PrefManagerRateUs(context: Context) {
    private val preferences =
        context.getSharedPreferences(PreferencesManager.PREF_NAME, Context.MODE_PRIVATE)

    fun putRate(rated: Boolean) {
        preferences.edit().putBoolean(PreferencesManager.KEY_RATED, rated).apply()
    }
}
