package com.galrotra.map.map

import com.mapbox.maps.extension.style.layers.Layer

/**
 * T is the container passed to addOrUpdateLayersFrom and removeLayersFrom, so each implementation
 * picks its own grouping, and list order sets the order of additions. The loadLayers callback
 * defaults to null.
 */
interface LayerPlugin<T> : MapPlugin {
    /**
     * Add layer to the map that's below the style's pre-defined symbol and annotation layers.
     * This allows map labels to be consistently reachable from any point.
     *
     * @param layerToAdd the layer to be added to the map
     * @param belowFold the fold the layer is added below
     */
    fun safeAddLayerBelowFold(layerToAdd: Layer, belowFold: MapLayerFold)

    /**
     * Add or update layers that are on top of other layers beyond the fold.
     * They will be added or updated in the order they are found in the list.
     */
    fun addOrUpdateLayersFrom(layers: T)

    /**
     * removes layers from style if they are present
     */
    fun removeLayersFrom(layers: T)

    /**
     * Checks if terrain 3D is enabled
     */
    fun isTerrain3d(): Boolean

    /**
     * Set 3D terrain elevation visibility on the map.
     * When enabled the map vertically "explodes" allowing users to see the landscape in 3D.
     * When disabled the map returns to elevation-less environment.
     *
     * @param terrain3d True if enabled, false otherwise
     * @param useTransition use animation for the transition
     */
    fun set3dTerrain(terrain3d: Boolean, useTransition: Boolean)

    /**
     * All layers executes the callback after successfully loading all the layers.
     */
    fun loadLayers(callback: (() -> Unit)? = null)

    /**
     * yOffset is an Int, and no unit or sign convention is fixed here.
     */
    fun updateCompassOffset(yOffset: Int)
}
