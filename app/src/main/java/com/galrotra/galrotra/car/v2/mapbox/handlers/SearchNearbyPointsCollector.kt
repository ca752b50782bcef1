/*
 * Turns each emitted style-and-items pair into point features and replaces the contents of that
 * style's "search_nearby_source" with them. SearchNearbyHandler's flow drives it, and it reads
 * only the handler's debugTag.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SearchNearbyPointsCollector(val handler: SearchNearbyHandler) :
    FlowCollector<SearchNearbyHandler.StyleAndItemPair?> {
    override suspend fun emit(value: SearchNearbyHandler.StyleAndItemPair?) {
        // A null emission is ignored and leaves the source's current points in place.
        if (value == null) return
        val style = value.style
        val nearbyPoints = value.items
        //converting the search result item objects into map layer points for mapbox
        Timber.tag(handler.debugTag).d("points to show ${nearbyPoints?.map { it.startPoint }}")
        // A null item list becomes an empty collection, which clears the points. The "order" value
        // is 1-based and "render_priority" is the negated index, so earlier items rank higher. For
        // example, the third item (index 2) gets order 3 and priority -2.
        val pointList =
            nearbyPoints?.mapIndexed { index, item ->
                Feature.fromGeometry(
                    item.startPoint,
                    JsonObject().run {
                        addProperty("marker", true)
                        addProperty("order", index + 1)
                        addProperty("render_priority", -index)
                        addProperty("is_visible", item.visibleInList)
                        this
                    }
                )
            }
                ?: emptyList()
        // If the style has no source with this ID, the update is skipped without logging.
        style.getSourceAs<GeoJsonSource>("search_nearby_source")?.let { source ->
            val collection = FeatureCollection.fromFeatures(pointList)
            source.featureCollection(collection)
        }
    }
}
