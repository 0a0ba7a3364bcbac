package com.galmevan.landmeasure.maparea.permission

/**
 * The user's answer to one permission request.
 */
interface PermissionCallback {
    fun permissionGranted()
    fun permissionRefused()
}
