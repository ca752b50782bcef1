package com.galrotra.map.onyx.plugins

import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.data.OnyxSource
import com.galrotra.map.plugins.LayerPlugin
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.onyx.api.Map
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import galrotra.layermanagementservice.domain.StylesheetLayer

import timber.log.Timber

/**
 * Adds the shared elevation source on style load; subclasses supply the plugin-specific layer
 * logic.
 */
abstract class BaseOnyxLayerPlugin<T>(private val mapView: OnxOnyxView) :
    LayerPlugin<T>, OnyxStyleConcerned {

    companion object {
        private val SOURCE_ID_ELEVATION = SourceId("elevation")
        private val LAYER_ID_TERRAIN = LayerId("terrain")
    }

    /**
     * Convenience to hold a reference to the layer IDs addressed by the implementing plugin.
     * Read from the style whenever the list is still empty.
     */
    protected var stylesheetLayerIds: List<String> = emptyList()
        get() {
            // An empty style yields an empty list, so the style is read again on the next access
            // and not cached.
            if (field.isEmpty()) {
                field = map.style.layerIds.map { layerId -> layerId.value }
            }
            return field
        }

    // Read from the style whenever the list is still empty.
    protected var sourceIds: List<String> = emptyList()
        get() {
            if (field.isEmpty()) {
                field = map.style.sourceIds.map { sourceId -> sourceId.value }
            }
            return field
        }
        /**
         * Unlike stylesheetLayerIds, subclasses can read this but never assign it.
         */
        private set

    private val map: Map
        get() = mapView.map

    /**
     * A map of a LayerFold to the list of layers to be folded.
     */
    private val layersToAddAfterFolds = mutableMapOf<MapLayerFold, List<StylesheetLayer>>()

    override fun onStyleLoaded() {
        val style = map.style
        // Checked first so repeated style loads add the elevation source at most once per style.
        if (!style.hasSource(SOURCE_ID_ELEVATION)) {
            Timber.Forest.tag("onyx").d("Adding terrain layer")
            val source = OnyxSource(
                minzoom = 0,
                maxzoom = 16,
                tiles = listOf("https://tileserver.example/v1/elevation-v4/latest/{z}/{x}/{y}"),
                type = "raster-dem",
                encoding = "terrarium",
                tileSize = 512
            )
            // The style takes the source as a JSON string, so OnyxSource is serialized here.
            map.style.addSource(SOURCE_ID_ELEVATION, Json.encodeToString<OnyxSource>(source))
        }
    }
}
