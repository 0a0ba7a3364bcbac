package com.galmevan.landmeasure.maparea.model

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import java.util.Stack

/**
 * trace is stored by reference, so later pushes to that same Stack appear here. snapShot is null
 * when the map could not give one.
 */
data class SaveEvent(
    val id: Int?,
    val trace: Stack<LatLng>,
    var snapShot: Bitmap?,
    var mType: String,
    var mMeasureData: MeasureData? = null,
)
