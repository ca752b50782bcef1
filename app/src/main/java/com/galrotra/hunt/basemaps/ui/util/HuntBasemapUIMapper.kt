/*
 * Turns a flat list of UserLayer into UI state for the basemap picker and the imagery toggles, and
 * builds the combined label for the current map. Layers tagged "basemaps" become
 * BasemapSelectionState, and layers tagged "basemap-toggles" become BasemapImageryState. Private
 * helpers pick the preview image, icon and marketing text from userLayerId, with fallbacks for
 * unknown ids. The object holds no state, so every public call filters and maps the input again.
 */
package com.galrotra.hunt.basemaps.ui.util

import com.galrotra.hunt.R
import com.galrotra.hunt.basemaps.ui.imagery.state.BasemapImageryState
import com.galrotra.hunt.basemaps.ui.selection.state.BasemapSelectionState
import galrotra.layermanagementservice.domain.UserLayer

object HuntBasemapUIMapper {

    /**
     * Returns the first "basemaps" layer whose isLayerOn is true, or null when none is on; if
     * several are on, the earliest in the list wins.
     */
    fun fetchCurrentBasemapSelectionState(userLayers: List<UserLayer>): BasemapSelectionState? {
        val basemapSelectionState = mapToBasemapSelectionStates(userLayers)
        return basemapSelectionState.find { it.isLayerOn }
    }

    fun mapToBasemapSelectionStates(userLayers: List<UserLayer>): List<BasemapSelectionState> {
        return userLayers.filter { layer ->
            layer.tags.any { it.tagId == "basemaps" }
        }.map { layer ->
            mapToBasemapSelectionState(layer)
        }
    }

    fun mapToBasemapImageryStates(userLayers: List<UserLayer>): List<BasemapImageryState> {
        return userLayers.filter { layer ->
            layer.tags.any { it.tagId == "basemap-toggles" }
        }.map { layer ->
            mapToBasemapImageryState(layer)
        }
    }

    /**
     * Topo wins outright whenever the basemap string contains "topo", and imagery is then ignored.
     * Otherwise the two strings are joined with a space and trimmed. For example, "hybrid" with
     * "aerial-leaf-off" gives "hybrid leaf off", and no basemap with leaf-off gives "leaf off". An
     * empty list or nothing on gives "".
     */
    fun fetchCurrentMarketingString(userLayers: List<UserLayer>): String {
        if (userLayers.isEmpty()) return ""

        val currentBasemapMarketingString = fetchCurrentBasemapSelectionState(userLayers)?.marketingString

        val currentImageryMarketingString = mapToBasemapImageryStates(userLayers).firstOrNull() {
            it.isLayerOn
        }?.marketingString ?: ""

        // if both: basemap marketing string needs to overwrite imagery marketing string to show "topo"
        return when {
            (currentBasemapMarketingString?.contains("topo") == true) -> "topo"
            else -> "${currentBasemapMarketingString.orEmpty()} $currentImageryMarketingString".trim()
        }
    }

    private fun mapToBasemapSelectionState(layer: UserLayer): BasemapSelectionState {
        return BasemapSelectionState(
            id = layer.userLayerId,
            title = layer.name,
            basemapImage = fetchBasemapPreviewImage(layer),
            isLayerOn = layer.layerOn,
            hasAccess = layer.enabled,
            marketingString = fetchBasemapMarketingString(layer)
        )
    }

    /**
     * hasAccess is taken from layer.enabled, while showUpsell negates layer.hasAccess, so the two
     * access fields read different properties.
     */
    private fun mapToBasemapImageryState(layer: UserLayer): BasemapImageryState {
        return BasemapImageryState(
            id = layer.userLayerId,
            title = layer.name,
            subtitle = layer.description,
            icon = fetchImageryIcon(layer),
            isLayerOn = layer.layerOn,
            hasAccess = layer.enabled,
            isAvailableOffline = layer.availableOffline,
            showUpsell = !layer.hasAccess,
            marketingString = fetchImageryMarketingString(layer)
        )
    }

    /**
     * Unknown ids give "", which the trim in fetchCurrentMarketingString then drops from the
     * label.
     */
    private fun fetchBasemapMarketingString(layer: UserLayer): String {
        return when (layer.userLayerId) {
            "aerial" -> "satellite"
            "hybrid" -> "hybrid"
            "topo" -> "topo"
            else -> ""
        }
    }

    private fun fetchImageryMarketingString(layer: UserLayer): String {
        return when (layer.userLayerId) {
            "aerial-high-frequency" -> "high frequency"
            "aerial-leaf-off" -> "leaf off"
            else -> ""
        }
    }

    /**
     * Unknown ids fall back to the satellite preview, so the picker always has an image.
     */
    private fun fetchBasemapPreviewImage(layer: UserLayer): Int {
        return when (layer.userLayerId) {
            "aerial" -> R.drawable.basemap_satellite
            "hybrid" -> R.drawable.basemap_hybrid
            "topo" -> R.drawable.basemap_topo
            else -> R.drawable.basemap_satellite
        }
    }

    /**
     * The fallback icon comes from the separate com.galrotra.ui resource module, not this app's R.
     */
    private fun fetchImageryIcon(layer: UserLayer): Int {
        return when (layer.userLayerId) {
            "aerial-high-frequency" -> R.drawable.ic_basemap_recent_imagery
            "aerial-leaf-off" -> R.drawable.ic_basemap_leaf_off
            else -> com.galrotra.ui.R.drawable.ic_onx_basemap_2d
        }
    }
}
