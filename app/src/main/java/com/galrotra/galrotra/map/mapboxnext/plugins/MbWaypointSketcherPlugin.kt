/*
 * Shows the single waypoint being placed through its own GeoJSON source and symbol layer. addLayer
 * creates the layer and its source, start fills the source, and stop empties it while keeping the
 * layer.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.map.plugins.WaypointSketcherPlugin
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

/** The waypoint being placed on the Mapbox map: its feature in the sketcher's own source. */
class MbWaypointSketcherPlugin(private val mapView: ONXMapboxView) : WaypointSketcherPlugin {
    var waypointOffset = 0f
        private set
    var highlightOffset = 0f
        private set

    override fun addLayer(waypointOffset: Float, highlightOffset: Float) {
        // The offsets are kept in fields that callers can read. The symbol layer is built from the
        // "icon" property alone.
        this.waypointOffset = waypointOffset
        this.highlightOffset = highlightOffset
        mapView.style?.addGeoJsonLayer(SymbolLayer(LAYER_ID, SOURCE_ID).iconImage(Expression.get("icon")), SOURCE_ID)
    }

    override fun start(waypointFeature: Feature) {
        // Replaces whatever the source held with just this feature, so a second start moves the
        // waypoint rather than adding another one.
        mapView.style?.setFeatures(SOURCE_ID, listOf(waypointFeature))
    }

    override fun stop() {
        mapView.style?.setFeatures(SOURCE_ID, emptyList())
    }

    companion object {
        const val SOURCE_ID = "waypoint_sketcher"
        const val LAYER_ID = "waypoint_sketcher_symbol"
    }
}
