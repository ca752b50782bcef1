/*
 * Satisfies the markup interface: adding routes calls OnyxStub(false), while rendering, filtering
 * and the queries call OnyxStub(), and setDisplayedMarkup does nothing. The queries answer with
 * fixed values (null, false and an empty list) whatever markup, polygon or point is given.
 */
package com.galrotra.map.onyx.plugins

import com.mapbox.geojson.Feature
import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.ContentFilter
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.MarkupPlugin
import com.galrotra.markups.data.entity.Markup
import com.galrotra.routing.domain.model.RouteDescAndRoute

public class OnyxMarkupPlugin : MarkupPlugin {
    override suspend fun addRoutes(routesAndRouteDescs: List<RouteDescAndRoute>) {
        OnyxStub(false)
    }

    /**
     * Map here is Kotlin's Map keyed by markup, not the Onyx Map type.
     */
    override suspend fun renderFeatures(renderList: Map<Markup, Feature>) {
        OnyxStub()
    }

    override fun setFilter(filter: ContentFilter?) {
        OnyxStub()
    }

    override suspend fun fetchMarkupsOfType(type: MarkupType): List<Markup>? {
        OnyxStub()
        // Returns null rather than an empty list, so callers have to handle null apart from the
        // empty result of fetchIntersectingLineMarkups.
        return null
    }

    override suspend fun doesMarkupIntersect(markup: Markup, geometry: ONXPolygon): Boolean {
        OnyxStub()
        return false
    }

    override suspend fun fetchIntersectingLineMarkups(location: ONXPoint): List<Markup> {
        OnyxStub()
        return emptyList()
    }

    override fun setDisplayedMarkup(markup: Markup?) {}
}
