package com.galmevan.landmeasure.maparea.util

import com.google.android.gms.maps.model.LatLng
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Lengths and areas on a sphere of the Earth's mean radius.
 */
object SphericalUtil {
    private const val EARTH_RADIUS = 6371009.0

    /**
     * Great-circle distance in metres, by the haversine formula.
     */
    fun computeDistanceBetween(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val sinHalfLat = sin((lat2 - lat1) / 2)
        val sinHalfLng = sin(Math.toRadians(to.longitude - from.longitude) / 2)
        val h = sinHalfLat * sinHalfLat + cos(lat1) * cos(lat2) * sinHalfLng * sinHalfLng
        return 2 * EARTH_RADIUS * asin(sqrt(h.coerceAtMost(1.0)))
    }

    /**
     * Area in square metres of the closed polygon through path, whichever way it winds: the sum
     * over its vertices of (next longitude - previous longitude) * sin(latitude) * R² / 2.
     * Fewer than three points enclose nothing.
     */
    fun computeArea(path: List<LatLng>): Double {
        val n = path.size
        if (n < 3) return 0.0
        var sum = 0.0
        for (i in 0 until n) {
            val prev = path[(i + n - 1) % n]
            val next = path[(i + 1) % n]
            var dLng = Math.toRadians(next.longitude - prev.longitude)
            if (dLng > Math.PI) dLng -= 2 * Math.PI else if (dLng < -Math.PI) dLng += 2 * Math.PI
            sum += dLng * sin(Math.toRadians(path[i].latitude))
        }
        return abs(sum) * EARTH_RADIUS * EARTH_RADIUS / 2
    }
}
