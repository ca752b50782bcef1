/*
 * Turns the car map's scroll and scale gestures into a new search centre. Both callbacks read the
 * camera centre after the gesture and pass it to the search repository's updateCenterPoint. The
 * gesture's distances, focus point and scale factor are ignored; only where the camera ends up
 * counts.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.mapbox.maps.extension.androidauto.MapboxCarMapGestureHandler
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface

/**
 * The car map's gestures: after the driver pans or zooms, the search looks around the map's new
 * centre.
 */
class ONXGestureHandler(
    private val context: ONXCarContext,
    private val carSearchRepository: CarSearchRepository,
) : MapboxCarMapGestureHandler {

    override fun onScroll(mapboxCarMapSurface: MapboxCarMapSurface, distanceX: Float, distanceY: Float) =
        updateCenter(mapboxCarMapSurface)

    override fun onScale(mapboxCarMapSurface: MapboxCarMapSurface, focusX: Float, focusY: Float, scaleFactor: Float) =
        updateCenter(mapboxCarMapSurface)

    private fun updateCenter(surface: MapboxCarMapSurface) {
        carSearchRepository.updateCenterPoint(surface.mapSurface.getMapboxMap().cameraState.center)
    }
}
