package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.map.plugins.MultiqueryPlugin

/** The features and markups that overlap at one place on the Mapbox map; no query is called in this build. */
class MbMultiqueryPlugin(private val mapView: ONXMapboxView) : MultiqueryPlugin
