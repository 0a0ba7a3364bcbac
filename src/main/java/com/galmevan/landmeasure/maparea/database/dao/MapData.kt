/*
 * Room entity for one saved measurement row in table Map_Measure, holding its title, type, group
 * name and colour, description, images, screenshot path, traces and save time. The image and trace
 * lists are written to text columns as JSON by Converters and TraceConverters.
 */
package com.galmevan.landmeasure.maparea.database.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.galmevan.landmeasure.maparea.model.ImageData
import com.galmevan.landmeasure.maparea.model.TraceData

/**
 * A null id lets Room assign the key on insert.
 */
@Entity(tableName = "Map_Measure")
data class MapData(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "type")
    var measureType: String,
    @ColumnInfo(name = "group_name")
    var groupName: String,
    @ColumnInfo(name = "group_color")
    var groupColor: Int,
    @ColumnInfo(name = "description")
    var des: String,
    @ColumnInfo(name = "imageData")
    @field:TypeConverters(Converters::class)
    var photoPath: MutableList<ImageData>,
    @ColumnInfo(name = "screenshot")
    var snapShotPath: String,
    @ColumnInfo(name = "all_trace")
    @field:TypeConverters(TraceConverters::class)
    var traceAll: MutableList<TraceData>,
    @ColumnInfo(name = "date")
    var savedTime: Long
)
