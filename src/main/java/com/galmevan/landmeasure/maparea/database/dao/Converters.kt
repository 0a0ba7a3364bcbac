/*
 * Room type converters that store a list of ImageData in one text column as a Gson JSON array and
 * rebuild it as a list on read.
 */
package com.galmevan.landmeasure.maparea.database.dao

import androidx.room.TypeConverter
import com.galmevan.landmeasure.maparea.model.ImageData
import com.google.gson.Gson

class Converters {
    @TypeConverter
    fun listToJson(value: List<ImageData?>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToList(value: String): List<ImageData> {
        val objects: Array<ImageData> = Gson().fromJson(value, Array<ImageData>::class.java)
        return objects.toList()
    }
}
