/*
 * Provides an unscoped Geocoder on the application context with Locale.US, so results come back in
 * US English.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import android.location.Geocoder

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

@Module
object SearchModule {

    @Provides
    fun provideGeocoder(@ApplicationContext context: Context): Geocoder {
        return Geocoder(context, Locale.US)
    }
}
