/*
 * Builds the markup Room database from an application context, backed by a database file named
 * markups_database; each call to provideDatabase builds and returns a new instance.
 */
package com.galrotra.markups.di

import android.content.Context
import androidx.room.Room
import com.galrotra.markups.data.room.MarkupDatabase

object MarkupModule {
    internal fun provideDatabase(appContext: Context): MarkupDatabase {
        return Room.databaseBuilder(
            context = appContext,
            klass = MarkupDatabase::class.java,
            name = "markups_database"
        ).build()
    }

}
