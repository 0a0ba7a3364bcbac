/*
 * Provides system bar heights, dp-to-pixel conversion, and reading and writing a trace as text
 * lines of "latitude,longitude". saveToFile writes one point per line in stack order. loadFromFile
 * reads such lines and also accepts ';' as the separator. It then replaces the activity's points
 * by calling clear and then addPoint for each parsed point.
 */
package com.galmevan.landmeasure.maparea.util

import android.content.Context
import android.net.Uri
import android.util.TypedValue

import com.galmevan.landmeasure.maparea.ui.activity.MainActivity
import com.google.android.gms.maps.model.LatLng

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader
import java.util.LinkedList
import java.util.Stack

object Util {

    fun getStatusBarHeight(c: Context): Int {
        // A missing platform dimen yields id 0, which gives a height of 0.
        val sbResId = c.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (sbResId > 0) c.resources.getDimensionPixelSize(sbResId) else 0
    }

    fun getNavigationBarHeight(c: Context): Int {
        val sbResId = c.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (sbResId > 0) c.resources.getDimensionPixelSize(sbResId) else 0
    }

    fun dpToPx(c: Context, dp: Int): Int {
        // toInt truncates, so 3 dp at density 1.5 gives 4.5 and returns 4.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), c.resources
            .displayMetrics).toInt()
    }

    fun saveToFile(f: File, trace: Stack<LatLng>) {
        if (!f.exists())
            f.createNewFile()
        // FileWriter opened without append truncates the file, so only this trace remains.
        val writer = BufferedWriter(FileWriter(f))
        val s = trace.size
        if (s > 0)
            for (ind in 0 until s)
                trace[ind].apply {
                    writer.append(latitude.toString()).append(",").append(longitude.toString()).append("\n")
                }

        writer.close()
    }

    fun loadFromFile(f: Uri?, m: MainActivity) {
        var line: String?
        val tStack = LinkedList<LatLng>()
        var t: LatLng
        // f must not be null, because the !! throws otherwise.
        val b = BufferedReader(m.contentResolver.openInputStream(f!!)?.let { InputStreamReader(it) })

        line = b.readLine()
        while (line != null) {
            // Latitude and longitude are separated by ',' or, failing that, ';'
            var temp = line.split(",").toTypedArray()
            if (temp.size != 2)
                temp = line.split(";").toTypedArray()
            // A line that fails to parse is skipped. For example, "1,2,3" splits into three fields
            // on ',' and one field on ';', so temp[1] throws.
            try {
                t = LatLng(temp[0].toDouble(), temp[1].toDouble())
                tStack.add(t)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            line = b.readLine()
        }
        b.close()
        // The activity's points are cleared only after the whole file is read, so a failure while
        // opening or reading leaves the existing points in place.
        m.clear()
        tStack.forEach { m.addPoint(it) }
    }

}
