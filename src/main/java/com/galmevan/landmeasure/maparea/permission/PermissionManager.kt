package com.galmevan.landmeasure.maparea.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * init must run first, from the Application. Only the application context is kept.
 */
object PermissionManager {

    private lateinit var context: Context
    private var nextKey = 0

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks the user through the activity's result registry, so the activity forwards nothing; the
     * registration is dropped once the answer has come.
     */
    fun askForPermission(activity: ComponentActivity, permission: String, callback: PermissionCallback) {
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_${nextKey++}", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            if (granted) callback.permissionGranted() else callback.permissionRefused()
        }
        launcher.launch(permission)
    }
}
