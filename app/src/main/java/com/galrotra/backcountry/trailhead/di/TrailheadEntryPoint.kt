/*
 * Hands the singleton trailhead repository and query-card analytics manager to classes that Hilt
 * does not inject.
 */
package com.galrotra.backcountry.trailhead.di

import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.trailhead.data.repo.TrailheadRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Callers obtain it through Hilt's EntryPoints.get on the application-level component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface TrailheadEntryPoint {
    val trailheadRepository: TrailheadRepository
    val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager
}
