/*
 * Room DAO for the Map_Measure table: it inserts, updates and deletes MapData rows and reads them
 * all, by id, by group name, by type or by both, plus the distinct group names.
 */
package com.galmevan.landmeasure.maparea.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SaveInfo {

    /**
     * With IGNORE, inserting a row whose id already exists is skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addNewMeasurement(mapData: MapData)

    /**
     * Declared as a property, so the query runs again on every read.
     */
    @get:Query("SELECT * FROM Map_Measure")
    val allMeasurement: MutableList<MapData>

    @Query("SELECT * FROM Map_Measure WHERE group_name = :gName")
    fun getMeasurementFromSingleGroup(gName: String): List<MapData>

    @Query("SELECT * FROM Map_Measure WHERE id = :id")
    fun getSingleMeasurement(id: Int): MapData

    /**
     * DISTINCT returns each group name once, however many rows share it.
     */
    @get:Query("SELECT DISTINCT group_name FROM Map_Measure")
    val groupList: List<String>

    @Query("SELECT * FROM Map_Measure WHERE group_name = :gName AND type = :mType")
    fun getFilteredData(gName: String, mType: String): MutableList<MapData>

    @Query("SELECT * FROM Map_Measure WHERE group_name = :gName")
    fun getFilteredDataByGroup(gName: String): MutableList<MapData>

    @Query("SELECT * FROM Map_Measure WHERE type = :mType")
    fun getFilteredDataByType(mType: String): MutableList<MapData>

    @Query("DELETE FROM Map_Measure WHERE group_name IN (:gpName)")
    fun deleteData(gpName: List<String>)

    /**
     * Deletes the measurements with any of the listed titles; an empty list matches no rows.
     */
    @Query("DELETE FROM Map_Measure WHERE title IN (:titles)")
    fun deleteByTitle(titles: List<String>)

    /**
     * Matches the row by primary key; if no row has that id, nothing changes.
     */
    @Update
    fun update(mapData: MapData)
}
