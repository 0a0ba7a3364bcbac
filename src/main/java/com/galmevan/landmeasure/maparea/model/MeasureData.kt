/*
 * One saved measurement with its group, photos, snapshot path, traces, type and save time;
 * isSelected defaults to false.
 */
package com.galmevan.landmeasure.maparea.model

data class MeasureData(
    var id: Int,
    var title: String,
    var groupName: String,
    var groupColor: Int,
    var des: String,
    var photoPath: List<ImageData>,
    var snapShotPath: String,
    var traceAll: List<TraceData>,
    var measureType: String,
    var savedTime: Long,
    var isSelected:Boolean =false
)
