package com.galrotra.galrotra.car.v2.data.layers

import com.galrotra.common.data.dtos.BasemapType

/**
 * The map style layers that the car's map shows and hides for a basemap.
 */
interface AALayerProvider {
    suspend fun layersOn(basemapType: BasemapType): List<String>

    suspend fun layersOff(basemapType: BasemapType): List<String>
}
