/*
 * Builds the Room offline map database named offlinemap_database and registers every migration
 * from OfflineMapsMigrationManager before building it.
 */
package com.galrotra.offlinemaps.di

import android.app.Application

import androidx.room.Room

import com.galrotra.offlinemaps.data.database.OfflineMapDatabase
import com.galrotra.offlinemaps.data.database.OfflineMapsMigrationManager

object OfflineMapModule {

    fun provideDatabase(app: Application): OfflineMapDatabase {
        val builder = Room.databaseBuilder(
            app,
            OfflineMapDatabase::class.java,
            "offlinemap_database"
        )

        OfflineMapsMigrationManager.migrations.forEach {
            builder.addMigrations(it)
        }

        // Where no registered migration covers a version change, Room drops and recreates the
        // tables, and the stored data is lost.
        return builder
            .fallbackToDestructiveMigration()
            .build()
    }
}
