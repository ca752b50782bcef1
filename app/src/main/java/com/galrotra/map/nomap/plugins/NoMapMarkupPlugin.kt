/*
 * Implements the markup plugin contract for running without a map. Queries answer at once with
 * null, false or an empty list, and the display, filter, route and render calls discard their
 * arguments. No state is kept between calls.
 */
package com.galrotra.map.nomap.plugins

import com.mapbox.geojson.Feature
import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.ContentFilter
import com.galrotra.map.plugins.MarkupPlugin
import com.galrotra.markups.data.entity.Markup
import com.galrotra.routing.domain.model.RouteDescAndRoute

class NoMapMarkupPlugin : MarkupPlugin {
    /**
     * Gives null, not an empty list, for every markup type.
     */
    override suspend fun fetchMarkupsOfType(type: MarkupType): List<Markup>? = null
    override suspend fun doesMarkupIntersect(markup: Markup, geometry: ONXPolygon) = false
    /**
     * Gives an empty list for any location, so no line markup is ever reported at a point.
     */
    override suspend fun fetchIntersectingLineMarkups(location: ONXPoint) = emptyList<Markup>()
    override fun setDisplayedMarkup(markup: Markup?) = Unit
    override suspend fun addRoutes(routesAndRouteDescs: List<RouteDescAndRoute>) = Unit
    override fun setFilter(filter: ContentFilter?) = Unit
    override suspend fun renderFeatures(renderList: Map<Markup, Feature>) = Unit
}
