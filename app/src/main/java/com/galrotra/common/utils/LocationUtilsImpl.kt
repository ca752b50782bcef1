/*
 * Turns a Kotlin callback into a platform LocationListener, so each location update reaches that
 * callback.
 */
package com.galrotra.common.utils

import android.location.Location
import android.location.LocationListener

class LocationUtilsImpl : LocationUtils {
    override fun createLocationListener(handleLocationChange: (Location) -> Unit): LocationListener =
        LocationListener { handleLocationChange(it) }
}
