package com.galrotra.galrotra.map

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.map.plugins.MapPlugin

/**
 * The map's layers of the layer library (before the layer management service): it draws the My
 * Layers entries added or updated and removes those taken away, and holds the 3D terrain, its
 * exaggeration and the compass offset.
 */
interface LegacyLayerPlugin : MapPlugin {
    fun loadLayers(callback: () -> Unit)

    fun addOrUpdateLayersFrom(layers: MyLayersCollectionLayerPair)

    fun removeLayersFrom(layers: MyLayersCollectionLayerPair)

    fun set3dTerrain(enabled: Boolean, animate: Boolean)

    fun setTerrainExaggeration(exaggerationValue: Float)

    fun isTerrain3d(): Boolean

    fun updateCompassOffset(offset: Int)
}
