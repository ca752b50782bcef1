package com.galrotra.map.map

/**
 * The older plugin interfaces of this package share the map plugins' marker.
 */
typealias MapPlugin = com.galrotra.map.plugins.MapPlugin

/**
 * The older layer plugin's layer folds are the map plugins' folds.
 */
typealias MapLayerFold = com.galrotra.map.plugins.MapLayerFold
