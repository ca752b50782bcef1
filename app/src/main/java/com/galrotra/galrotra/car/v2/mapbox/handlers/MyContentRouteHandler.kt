package com.galrotra.galrotra.car.v2.mapbox.handlers

/**
 * The user's routes on the car's map: the style layers that draw them.
 */
class MyContentRouteHandler {
    companion object {
        val routeLayerIds = listOf("aa-user-routes-layer", "aa-user-routes-layer-casing")
    }
}
