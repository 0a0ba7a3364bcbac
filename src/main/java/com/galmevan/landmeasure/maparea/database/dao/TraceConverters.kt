/*
 * Room type converters that store a list of TraceData in one text column as a Gson JSON array and
 * rebuild it as a list on read.
 */
package com.galmevan.landmeasure.maparea.database.dao

import androidx.room.TypeConverter
import com.galmevan.landmeasure.maparea.model.TraceData
import com.google.gson.Gson

class TraceConverters {
    @TypeConverter
    fun listToJsonTrace(value: List<TraceData?>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToListTrace(value: String): List<TraceData> {
        val objects: Array<TraceData> = Gson().fromJson(value, Array<TraceData>::class.java)
        return objects.toList()
    }
}
