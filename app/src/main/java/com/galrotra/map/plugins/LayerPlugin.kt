/*
 * Declares a layer plugin generic in its layer set type T, with compass offset and 3D terrain
 * controls.
 */
package com.galrotra.map.plugins

interface LayerPlugin<T> : MapPlugin {
    fun loadLayers(callback: (() -> Unit)? = null)

    fun addOrUpdateLayersFrom(layers: T)

    fun removeLayersFrom(layers: T)

    fun updateCompassOffset(offset: Int)

    fun setTerrainExaggeration(exaggerationValue: Float)

    fun set3dTerrain(
        enabled: Boolean,
        animate: Boolean,
    )

    val isTerrain3d: Boolean
}
