/*
 * Declares a map plugin for land areas. It covers loading and toggling their layers, replacing the
 * area list, highlighting areas by id, hiding areas, and reporting a selected area with its tap
 * point.
 */
package com.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandArea

interface LandAreaPlugin : MapPlugin {
    fun clearHighlights()

    fun addHighlight(id: String)

    fun addHighlights(ids: List<String>)

    fun removeHighlight(id: String)

    fun updateIsHiddenList(hiddenMap: Map<String, Boolean>)

    suspend fun loadLandAreaLayers()

    fun showLandAreaLayer()

    fun hideLandAreaLayer()

    fun setOnLandAreaSelectedListener(listener: (onxPoint: ONXPoint, landArea: LandArea) -> Unit)

    suspend fun updateLandAreas(landAreas: List<LandArea>)

    /**
     * Hiding takes a whole LandArea, while unhiding takes only its id.
     */
    fun hideLandArea(area: LandArea)

    fun unhideLandArea(id: String)
}
