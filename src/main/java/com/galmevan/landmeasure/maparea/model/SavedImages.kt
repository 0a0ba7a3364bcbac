/*
 * Pairs a list of image path strings with an Int position.
 */
package com.galmevan.landmeasure.maparea.model

import java.util.ArrayList

data class SavedImages(
    var images: ArrayList<String>,
    var pos : Int  )
