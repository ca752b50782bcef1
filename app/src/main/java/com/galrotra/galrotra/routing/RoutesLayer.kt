package com.galrotra.galrotra.routing

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView

/** The routes the routing service found, drawn on the Mapbox map; nothing in this build draws them. */
class RoutesLayer(private val mapView: ONXMapboxView)
