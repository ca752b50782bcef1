/*
 * Renders markup features into the Mapbox sources, one source per markup kind, and answers markup
 * lookups from the last rendered set. renderFeatures stores the markup-to-feature map, groups the
 * features by kind and rewrites all five sources. The type, intersection and point lookups then
 * filter that map's keys.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.ContentFilter
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.plugins.MarkupPlugin
import com.galrotra.markups.data.entity.Markup
import com.galrotra.routing.domain.model.RouteDescAndRoute
import com.mapbox.geojson.Feature

/**
 * The user's markups on the Mapbox map: the features rendered for them go to the source of their
 * kind; lookups answer from what is rendered, by type, by bounds and by the content filter.
 */
class MbMarkupPlugin(private val mapView: ONXMapboxView) : MarkupPlugin {
    private var rendered: Map<Markup, Feature> = emptyMap()
    var filter: ContentFilter? = null
        private set
    var displayedMarkup: Markup? = null
        private set
    var routes: List<RouteDescAndRoute> = emptyList()
        private set

    override suspend fun doesMarkupIntersect(markup: Markup, geometry: ONXPolygon): Boolean {
        val envelope = geometry.getEnvelope()
        // Compares bounding boxes only, edges included: a markup spanning latitudes 10..20 meets
        // an envelope spanning 20..30, even where the polygon's own shape misses it.
        return markup.bottomLatitude <= envelope.upperRight.latitude && markup.topLatitude >= envelope.lowerLeft.latitude &&
            markup.leftLongitude <= envelope.upperRight.longitude && markup.rightLongitude >= envelope.lowerLeft.longitude
    }

    override suspend fun fetchMarkupsOfType(type: MarkupType): List<Markup>? = rendered.keys.filter { it.type == type }

    override suspend fun fetchIntersectingLineMarkups(location: ONXPoint): List<Markup> = rendered.keys.filter {
        // Tests the point against each distance markup's bounding box, so a point near a diagonal
        // line but inside its box matches.
        it.type == MarkupType.DISTANCE && location.latitude in it.bottomLatitude..it.topLatitude && location.longitude in it.leftLongitude..it.rightLongitude
    }

    override suspend fun renderFeatures(renderList: Map<Markup, Feature>) {
        // Stored before the style check, so lookups reflect the latest list even when nothing can
        // be drawn.
        rendered = renderList
        val style = mapView.style ?: return
        // Markups whose type has no source key are grouped under null, which the loop below never
        // reads, so they are not drawn.
        val grouped = renderList.entries.groupBy({ sourceKeyOf(it.key.type) }, { it.value })
        // All five sources are rewritten on each call, so a kind missing from renderList has its
        // source emptied.
        listOf(
            MarkupSourceKey.WAYPOINTS_KEY, MarkupSourceKey.LINES_KEY, MarkupSourceKey.AREAS_KEY,
            MarkupSourceKey.TRACKS_KEY, MarkupSourceKey.ROUTES_KEY,
        ).forEach { key ->
            style.setFeatures(key.sourceId, grouped[key] ?: emptyList())
        }
    }

    private fun sourceKeyOf(type: MarkupType): MarkupSourceKey? = when (type) {
        MarkupType.WAYPOINT -> MarkupSourceKey.WAYPOINTS_KEY
        MarkupType.DISTANCE -> MarkupSourceKey.LINES_KEY
        MarkupType.AREA -> MarkupSourceKey.AREAS_KEY
        MarkupType.TRACK -> MarkupSourceKey.TRACKS_KEY
        MarkupType.ROUTE -> MarkupSourceKey.ROUTES_KEY
        else -> null
    }

    override fun setFilter(filter: ContentFilter?) {
        this.filter = filter
    }

    override fun setDisplayedMarkup(markup: Markup?) {
        displayedMarkup = markup
    }

    override suspend fun addRoutes(routesAndRouteDescs: List<RouteDescAndRoute>) {
        routes = routesAndRouteDescs
    }
}
