/*
 * Draws highlight layers beneath markups on the Mapbox map, one layer for each markup kind, each
 * reading the markup source of its kind. Every added layer is kept, so setMarkupHighlightedByUUIDS
 * can rewrite each one's filter, and a layer added later starts with the current highlighted set.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.plugins.MarkupHighlightPlugin
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

/**
 * The highlights under the highlighted markups on the Mapbox map: a layer for each kind under the
 * layer given, each filtered to the highlighted markups' ids.
 */
class MBMarkupHighlightPluginImpl(private val mapView: ONXMapboxView) : MarkupHighlightPlugin {
    /**
     * Filter updates are applied to these layer objects.
     */
    private val layers = mutableListOf<Layer>()
    var highlighted: Set<String> = emptySet()
        private set

    private fun add(layer: Layer, key: MarkupSourceKey, belowLayer: String) {
        layers += layer
        // addGeoJsonLayer leaves an existing source or layer with the same id in place, and adds
        // the layer at the top when belowLayer is not in the style.
        mapView.style?.addGeoJsonLayer(layer.filter(filterOf(highlighted)), key.sourceId, belowLayer)
    }

    override fun addWaypointLayer(highlightOffset: Float, belowLayer: String) =
        add(SymbolLayer("highlight_waypoints", MarkupSourceKey.WAYPOINTS_KEY.sourceId).iconImage("waypoint_highlight"), MarkupSourceKey.WAYPOINTS_KEY, belowLayer)

    override fun addTrackLayer(belowLayer: String) = add(LineLayer("highlight_tracks", MarkupSourceKey.TRACKS_KEY.sourceId), MarkupSourceKey.TRACKS_KEY, belowLayer)

    override fun addLineLayer(belowLayer: String) = add(LineLayer("highlight_lines", MarkupSourceKey.LINES_KEY.sourceId), MarkupSourceKey.LINES_KEY, belowLayer)

    override fun addFillLayer(belowLayer: String) = add(FillLayer("highlight_areas", MarkupSourceKey.AREAS_KEY.sourceId), MarkupSourceKey.AREAS_KEY, belowLayer)

    override fun setMarkupHighlightedByUUIDS(uuids: Set<String>) {
        highlighted = uuids
        layers.forEach { it.filter(filterOf(uuids)) }
    }

    /**
     * Matches features whose uuid property equals any of the ids: {"a","b"} gives any(uuid == "a",
     * uuid == "b"). An empty set gives an any with no conditions, which the style spec evaluates
     * to false.
     */
    private fun filterOf(uuids: Set<String>): Expression = Expression.any {
        uuids.forEach { uuid -> eq { get("uuid"); literal(uuid) } }
    }
}
