/*
 * Declares markup operations on the map. These include testing a markup against a polygon,
 * fetching markups by type or by line intersection at a point, and rendering markups with their
 * features. It also sets a filter and a displayed markup and adds routes.
 */
package com.galrotra.map.plugins

import com.mapbox.geojson.Feature
import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.ContentFilter
import com.galrotra.markups.data.entity.Markup
import com.galrotra.routing.domain.model.RouteDescAndRoute

interface MarkupPlugin : MapPlugin {
    suspend fun doesMarkupIntersect(
        markup: Markup,
        geometry: ONXPolygon,
    ): Boolean

    /**
     * The result is nullable, whereas the intersecting line lookup returns a non-null list.
     */
    suspend fun fetchMarkupsOfType(type: MarkupType): List<Markup>?

    suspend fun fetchIntersectingLineMarkups(location: ONXPoint): List<Markup>

    suspend fun renderFeatures(renderList: Map<Markup, Feature>)

    fun setFilter(filter: ContentFilter?)

    fun setDisplayedMarkup(markup: Markup?)

    suspend fun addRoutes(routesAndRouteDescs: List<RouteDescAndRoute>)
}
