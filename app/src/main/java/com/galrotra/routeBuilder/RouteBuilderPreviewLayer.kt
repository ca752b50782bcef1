package com.galrotra.routeBuilder

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView

/** The preview of the route being built, drawn on the Mapbox map; nothing in this build draws it. */
class RouteBuilderPreviewLayer(private val mapView: ONXMapboxView)
