/*
 * Holds a mutable list of LatLong points forming a trace.
 */
package com.galmevan.landmeasure.maparea.model

data class TraceData(var stackTrace: List<LatLong>)
