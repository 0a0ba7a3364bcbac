/*
 * Callback contract for reporting clicks and long clicks on a stored MapData row.
 */
package com.galmevan.landmeasure.maparea.callback

import com.galmevan.landmeasure.maparea.database.dao.MapData

interface OnItemMeasureClick {
    fun onItemClick(mapData: MapData, mName: String, isLongPress: Boolean, mClick: Boolean)
    fun onLongClick(mapData: MapData, mName: String, mClick: Boolean)
}
