/*
 * Wraps a list of image file path strings as one value.
 */
package com.galmevan.landmeasure.maparea.model

data class ImageData(var listImagePaths: List<String>)
