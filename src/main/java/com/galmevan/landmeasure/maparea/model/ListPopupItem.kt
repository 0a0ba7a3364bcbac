/*
 * One popup list entry: a title text and an Int image value.
 */
package com.galmevan.landmeasure.maparea.model

data class ListPopupItem(
    val title:String,
    val img: Int,
)
