/*
 * Keeps the route display state for the Mapbox map in memory and manages one line layer on the
 * routes markup source. The hidden ids and the highlighted ids are stored here. Adding, showing,
 * hiding and resetting the filter go through the inherited MbMarkupLayer methods.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.plugins.route.RoutePlugin
import com.galrotra.routing.domain.model.Route
import com.mapbox.maps.extension.style.layers.generated.LineLayer

/**
 * The user's saved routes on the Mapbox map: the hidden ones and the highlighted ones by id.
 */
class MbRoutePlugin(
    mapView: ONXMapboxView,
    private val routeClient: RouteClient,
) : MbMarkupLayer(mapView, MarkupSourceKey.ROUTES_KEY), RoutePlugin {
    override val layerId = "markups_routes_line"
    var onRouteSelected: ((ONXPoint, Route?) -> Unit)? = null
        private set
    var hiddenRouteIds: Set<String> = emptySet()
        private set
    val highlightedRouteIds = mutableSetOf<String>()

    /**
     * The line layer is built on the routes source id and styled by
     * MbMarkupStyleProperties.lineProperties before it is returned.
     */
    override fun createLayer() = LineLayer(layerId, sourceKey.sourceId).also { MbMarkupStyleProperties.lineProperties(it) }

    override fun setOnRouteSelectedListener(listener: (point: ONXPoint, route: Route?) -> Unit) {
        onRouteSelected = listener
    }

    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        // Each call replaces the set rather than merging into it. Only keys mapped to true stay,
        // so {"a" to true, "b" to false} gives {"a"}.
        hiddenRouteIds = hiddenMap.filterValues { it }.keys
    }

    override fun addRouteLayer() = addLayer()

    override fun showRouteLayer() = setVisible(true)

    override fun hideRouteLayer() = setVisible(false)

    override fun addHighlights(ids: Set<String>) {
        // The ids are added to the set, so a repeated id is kept once. Only clearHighlights
        // removes ids.
        highlightedRouteIds += ids
    }

    override fun clearHighlights() = highlightedRouteIds.clear()

    fun resetRouteLayerFilter(key: MarkupSourceKey) = resetFilter(key)
}
