/*
 * A mutable latitude and longitude pair, both held as Double.
 */
package com.galmevan.landmeasure.maparea.model

data class LatLong(
    var lat: Double,
    var longi:Double
)
