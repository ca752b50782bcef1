package com.galrotra.galrotra.car.v2.mapbox.handlers

import androidx.car.app.CarContext
import com.mapbox.maps.Style

/**
 * A car map handler: once the car map's style has loaded, it adds its sources and layers.
 */
interface OnStyleLoaded {
    suspend fun onStyleLoaded(style: Style, carContext: CarContext)
}
