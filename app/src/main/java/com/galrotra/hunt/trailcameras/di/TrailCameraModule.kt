/*
 * Hilt module in the singleton component that supplies the trail camera Room database.
 */
package com.galrotra.hunt.trailcameras.di

import android.content.Context
import androidx.room.Room
import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TrailCameraModule {

    @Provides
    @Singleton
    fun providesDatabase(@ApplicationContext appContext: Context): TrailCamerasDatabase = Room.databaseBuilder(
        context = appContext,
        klass = TrailCamerasDatabase::class.java,
        name = "TrailCamerasDatabase",
    ).build()
}
