package com.galrotra.map.location

import android.location.Location

/**
 * Takes each location fix that a [StatefulLocationProvider] delivers.
 */
interface MapLocationConsumer {
    fun onLocation(location: Location)
}
