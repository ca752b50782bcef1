package com.galrotra.map.plugins

/**
 * Marker interface shared by all map plugins.
 */
interface MapPlugin
