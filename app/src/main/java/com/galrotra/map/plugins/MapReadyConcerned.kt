package com.galrotra.map.plugins

/**
 * A plugin that is told once the map has loaded.
 */
interface MapReadyConcerned {
    fun onMapReady()
}
