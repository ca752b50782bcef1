package com.galrotra.galrotra.car.v2.mapbox.observers

import com.galrotra.galrotra.car.v2.mapbox.handlers.OnStyleLoaded
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands the car map's style to its handlers, in order (the map folds first), each time a surface
 * with a style is attached.
 */
class CarMapStyleObserver(
    private val handlers: List<OnStyleLoaded>,
    private val scope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
) : OnXCarMapObserver {

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        val style = mapboxCarMapSurface.style ?: return
        scope.launch(mainDispatcher) {
            handlers.forEach { it.onStyleLoaded(style, mapboxCarMapSurface.carContext) }
        }
    }
}
