/*
 * Hilt module that builds the trail camera Room database from the application context and stores
 * it in the file named TrailCamerasDatabase.
 */
package com.galrotra.galrotra.trailcameras.di

import android.content.Context
import androidx.room.Room
import com.galrotra.galrotra.trailcameras.data.room.TrailCamerasDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object TrailCameraModule {
    @Provides
    @Singleton
    internal fun providesDatabase(
        @ApplicationContext appContext: Context
    ) = run {
        Room
            .databaseBuilder(
                appContext,
                TrailCamerasDatabase::class.java,
                "TrailCamerasDatabase"
            )
            .build()
    }
}
