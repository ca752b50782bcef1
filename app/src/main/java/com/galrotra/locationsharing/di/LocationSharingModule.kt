/*
 * Wires the location-sharing data layer into the app-wide Hilt singleton graph. The retry settings
 * from this module feed the session retry policy, and that policy is passed into the repository.
 * The repository also gets two API clients, shared preferences supplied lazily, connectivity
 * utilities and a coroutine dispatcher.
 */
package com.galrotra.locationsharing.di

import android.content.Context
import android.content.SharedPreferences

import com.galrotra.common.di.OnxGpsLocationManagerFactory
import com.galrotra.common.location.OnXLocationManager
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.locationsharing.data.api.LocationSharingApiGraphQL
import com.galrotra.locationsharing.data.api.LocationSharingApiHttp
import com.galrotra.locationsharing.data.repository.LocationSharingRepositoryGraphQL
import com.galrotra.locationsharing.data.repository.LocationSharingSessionRetryImpl
import com.galrotra.locationsharing.data.repository.policy.RetrySettings
import com.galrotra.locationsharing.data.repository.policy.RetrySettingsImpl
import com.galrotra.locationsharing.domain.repository.LocationSharingRepository
import com.galrotra.locationsharing.domain.repository.LocationSharingSessionRetry

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Installed in SingletonComponent, so these bindings can be injected anywhere in the app.
 */
@Module
@InstallIn(SingletonComponent::class)
class LocationSharingModule {
    @Singleton
    @Provides
    fun provideLocationSharingRepository(
        locationSharingApiGraphQL: LocationSharingApiGraphQL,
        locationSharingApiHttp: LocationSharingApiHttp,
        locationSharingSessionRetry: LocationSharingSessionRetry,
        sharedPreferences: Lazy<SharedPreferences>,
        connectivityUtils: ConnectivityUtils,
        dispatcher: CoroutineDispatcher,
    ): LocationSharingRepository =
        LocationSharingRepositoryGraphQL(
            locationSharingApiGraphQL,
            locationSharingApiHttp,
            locationSharingSessionRetry,
            sharedPreferences,
            connectivityUtils,
            dispatcher,
        )

    /**
     * Unscoped, so each injection creates a new location manager from the factory, always built
     * with the application context.
     */
    @Provides
    fun provideONXLocationManager(
        @ApplicationContext appContext: Context,
        locationManagerFactory: OnxGpsLocationManagerFactory,
    ): OnXLocationManager = locationManagerFactory.create(appContext)

    /**
     * Unscoped, so a new retry policy is built each time one is requested; the singleton
     * repository requests it only once.
     */
    @Provides
    fun provideLocationSharingSessionRetryPolicy(
        retrySettings: RetrySettings,
    ): LocationSharingSessionRetry =
        LocationSharingSessionRetryImpl(retrySettings)

    /**
     * These numbers decide how LocationSharingSessionRetryImpl retries for the repository.
     */
    @Provides
    fun provideRetryPolicyConfig(
    ): RetrySettings =
        // 3 retries, 2000 ms base delay
        RetrySettingsImpl(3, 2000L)
}
