package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.map.plugins.DebugPlugin

/** The Mapbox map's debug tools; none is called in this build. */
class MbDebugPlugin(private val mapView: ONXMapboxView) : DebugPlugin
