package com.galrotra.map.map

import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.landareas.domain.model.LandArea

/**
 * loadLandAreaLayers and updateLandAreas both suspend and need a coroutine. loadLandAreaLayers
 * should run only after the style has fully loaded. Highlights added by id draw in front of other
 * lines. updateIsHiddenList takes string keys, with true marking an entry as hidden.
 */
interface LandAreaPlugin : MapPlugin {
    /**
     * Loads all land areas from the local data source and presents them.
     * Please call this after the map style finishes loading completely.
     */
    suspend fun loadLandAreaLayers()

    /**
     * Updates the given land areas and presents them on the map.
     */
    suspend fun updateLandAreas(landAreas: List<LandArea>)

    /**
     * Map selection listener for land areas. The selected point along with the
     * selected land area is provided on each successful selection of a land area.
     */
    fun setOnLandAreaSelectedListener(listener: (ONXPoint, LandArea) -> Unit)

    /**
     * Highlights landareas corresponding to [ids] on the map.
     * Will be shown in front of other lines.
     */
    fun addHighlights(ids: List<String>)

    /**
     * Highlights the land area corresponding to [id] on the map.
     * Will be shown in front of other lines.
     */
    fun addHighlight(id: String)

    /**
     * Unhighlights the land area corresponding to [id] on the map.
     */
    fun removeHighlight(id: String)

    /**
     * Unhighlights all land areas on the map.
     */
    fun clearHighlights()

    /**
     * Shows the land area layer and the corresponding labels on the map.
     */
    fun showLandAreaLayer()

    /**
     * Hides the land area layer and the corresponding labels on the map.
     */
    fun hideLandAreaLayer()

    /**
     * Updates whether the land areas should be hidden or not
     */
    fun updateIsHiddenList(hiddenMap: Map<String, Boolean>)
}
