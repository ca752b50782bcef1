/*
 * Builds the Room database for user-created content and hands out its five DAOs. Each DAO provider
 * takes the database as a parameter, so every DAO comes from whichever database instance the
 * caller passes in. The database must therefore be built first; the DAO providers only call its
 * accessor methods.
 */
package com.galrotra.contentitem.data.di

import android.content.Context
import androidx.room.Room
import com.galrotra.contentitem.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.contentitem.data.localdata.db.area.AreaDao
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.contentitem.data.localdata.db.line.LineDao
import com.galrotra.contentitem.data.localdata.db.track.TrackDao
import com.galrotra.contentitem.data.localdata.db.waypoint.WaypointDao

class ContentItemDataModule {
    fun providesUserCreatedContentDatabase(
        context: Context
    ): UserCreatedContentDatabase = Room.databaseBuilder(
        context, UserCreatedContentDatabase::class.java, "user-created-content-database"
    ).apply {
        // Registered migrations are tried first when the stored schema version differs. The
        // destructive fallback below applies only when no migration path exists, and it then drops
        // and recreates the tables, losing stored content.
        addMigrations(*UserCreatedContentDatabase.MIGRATIONS)
        fallbackToDestructiveMigration()
    }.build()

    fun providesContentItemDao(
        userCreatedContentDatabase: UserCreatedContentDatabase
    ): ContentItemDao = userCreatedContentDatabase.contentItemDao()

    fun providesLineDao(
        userCreatedContentDatabase: UserCreatedContentDatabase
    ): LineDao = userCreatedContentDatabase.lineDao()

    fun providesWaypointDao(
        userCreatedContentDatabase: UserCreatedContentDatabase
    ): WaypointDao = userCreatedContentDatabase.waypointDao()

    fun providesAreaDao(
        userCreatedContentDatabase: UserCreatedContentDatabase
    ): AreaDao = userCreatedContentDatabase.areaDao()

    fun providesTrackDao(
        userCreatedContentDatabase: UserCreatedContentDatabase
    ): TrackDao = userCreatedContentDatabase.trackDao()
}
