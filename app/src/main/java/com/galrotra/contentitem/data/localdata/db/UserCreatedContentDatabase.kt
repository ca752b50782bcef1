/*
 * Declares the Room database for user-created content. Room generates the concrete class, which
 * supplies the five DAOs below. Columns and query parameters of the types handled by
 * RoomTypeConverters are converted through it because of the class-level annotation.
 */
package com.galrotra.contentitem.data.localdata.db

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import com.galrotra.contentitem.data.localdata.db.area.AreaDao
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.contentitem.data.localdata.db.line.LineDao
import com.galrotra.contentitem.data.localdata.db.migration.UserCreatedContentMigration001to002
import com.galrotra.contentitem.data.localdata.db.migration.UserCreatedContentMigration003to004
import com.galrotra.contentitem.data.localdata.db.track.TrackDao
import com.galrotra.contentitem.data.localdata.db.waypoint.WaypointDao

@TypeConverters(RoomTypeConverters::class)
abstract class UserCreatedContentDatabase : RoomDatabase() {
    abstract fun contentItemDao(): ContentItemDao

    abstract fun areaDao(): AreaDao

    abstract fun lineDao(): LineDao

    abstract fun waypointDao(): WaypointDao

    abstract fun trackDao(): TrackDao

    companion object {
        /**
         * Hand-written migrations for the 1→2 and 3→4 steps. When an older file is opened, Room
         * chains the migrations it has been given by start and end version, and opening fails if a
         * step has none and no fallback is set.
         */
        val MIGRATIONS: Array<Migration> =
            arrayOf(
                UserCreatedContentMigration001to002,
                UserCreatedContentMigration003to004,
            )
    }
}
