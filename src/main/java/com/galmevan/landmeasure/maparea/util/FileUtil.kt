package com.galmevan.landmeasure.maparea.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

class FileUtil {
    /**
     * Decodes the picture behind a content or file Uri; null when it can't be read or decoded.
     */
    fun getBitmap(context: Context, uri: Uri): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
