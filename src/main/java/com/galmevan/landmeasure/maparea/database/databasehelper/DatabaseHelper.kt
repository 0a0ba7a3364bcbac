/*
 * Room database for the Map_Measure table, shared as one instance per process. Calling
 * DatabaseHelper(context) builds the database named MapDatabase on first use and returns that same
 * object after; saveInfoDao gives the queries.
 */
package com.galmevan.landmeasure.maparea.database.databasehelper

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.galmevan.landmeasure.maparea.database.dao.MapData
import com.galmevan.landmeasure.maparea.database.dao.SaveInfo

@Database(entities = [MapData::class], version = 1)
abstract class DatabaseHelper : RoomDatabase() {


    companion object {
        @Volatile
        private var instance: DatabaseHelper? = null
        private val LOCK = Any()
        private const val DB_NAME = "MapDatabase"

        /**
         * The volatile read skips the lock once built; the second check inside the lock keeps two
         * threads from both building one.
         */
        operator fun invoke(context: Context): DatabaseHelper = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                DatabaseHelper::class.java,
                DB_NAME
            ).build()
    }

    abstract val saveInfoDao: SaveInfo
}
