/*
 * Formats metre and square-metre values with MainActivity's two-decimal formatter, switching to km
 * above 1000 and to km² above 1,000,000.
 */
package com.galmevan.landmeasure.maparea.util

import com.galmevan.landmeasure.maparea.ui.activity.MainActivity

fun Double.getFormattedDistance(): String {
    var d = this
    val distanceOverOneKilometre = d > 1000.0f
    // Values up to the threshold are clamped at zero: -5.0 is formatted as 0 with "m", exactly
    // 1000.0 stays in metres, and 1500.0 becomes 1.5 with "km".
    d = if (distanceOverOneKilometre) d / 1000 else 0.0.coerceAtLeast(d)

    return (MainActivity.formatter_two_dec.format(d) + " "
            + if (distanceOverOneKilometre) "km" else "m")
}

fun Double.getFormattedArea(): String {
    val areaOverOneKilometre = this > 1000000.0f
    val area2 = if (areaOverOneKilometre) this / 1000000 else 0.0.coerceAtLeast(this)
    return (MainActivity.formatter_two_dec.format(area2) + " "
            + if (areaOverOneKilometre) "km²" else "m²")
}
