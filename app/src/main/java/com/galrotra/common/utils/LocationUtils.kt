/*
 * Declares a factory that wraps a location callback in a LocationListener.
 */
package com.galrotra.common.utils

import android.location.Location
import android.location.LocationListener

interface LocationUtils {
    fun createLocationListener(handleLocationChange: (Location) -> Unit): LocationListener
}
