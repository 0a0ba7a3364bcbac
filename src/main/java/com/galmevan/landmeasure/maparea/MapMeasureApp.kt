/*
 * Application subclass that runs once when the process starts. On the main thread it sets up
 * permission handling and app-open ads. It then starts a background thread that configures push
 * notifications and AppMetrica analytics, using IDs read from string resources.
 */
package com.galmevan.landmeasure.maparea

import android.app.Application
import android.content.Context
import com.galmevan.landmeasure.maparea.ads.AppOpenManager
import com.galmevan.landmeasure.maparea.permission.PermissionManager
import com.onesignal.OneSignal
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class MapMeasureApp : Application() {

    private var context: Context? = null

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        PermissionManager.init(context = this)
        AppOpenManager(application = this)

        // The SDK setup runs on a separate thread, so onCreate can return before OneSignal and
        // AppMetrica are ready.
        Thread {
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
            OneSignal.initWithContext(this@MapMeasureApp)
            OneSignal.setAppId(resources.getString(R.string.onedsignal_id))
            val config =
                YandexMetricaConfig.newConfigBuilder(resources.getString(R.string.app_metrica))
                    .build()
            // Initializing the AppMetrica SDK.
            YandexMetrica.activate(applicationContext, config)
            // Automatic tracking of user activity.
            YandexMetrica.enableActivityAutoTracking(this)
        }.start()
    }

}
