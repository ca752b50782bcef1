/*
 * Registers the map-layers analytics manager with Hilt so that one MapLayersAnalyticsManagerImpl,
 * built around the shared SendAnalyticsEventUseCase, is handed to everything that injects
 * MapLayersAnalyticsManager.
 */
package com.galrotra.galrotra.lms.maplayers.di

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.lms.maplayers.analytics.MapLayersAnalyticsManager
import com.galrotra.galrotra.lms.maplayers.analytics.MapLayersAnalyticsManagerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MapLayersModule {

    @Provides
    @Singleton
    @JvmName("providesMapLayersAnalyticsManager\$galroTra_huntRelease")
    internal fun providesMapLayersAnalyticsManager(
        sendAnalyticsEventUseCase: SendAnalyticsEventUseCase
    ): MapLayersAnalyticsManager = MapLayersAnalyticsManagerImpl(sendAnalyticsEventUseCase)
}
