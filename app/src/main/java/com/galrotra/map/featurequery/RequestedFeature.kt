package com.galrotra.map.featurequery

import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins

/**
 * Convert lists of [RequestedFeature] instances into [FeatureQuery] instances.
 * Filter features with closed geometry which don't contain the [pointUsedForHoleCheck].
 *
 * @receiver List of [RequestedFeature]
 * @param pointUsedForHoleCheck Point used for intersect query and will be used for filtering closed geometry.
 * @param layer Layer associated with the request, included since [RequestedFeature] does not carry this information.
 */
fun List<RequestedFeature>?.toFeatureList(
    pointUsedForHoleCheck: Point,
    layer: FeatureLayer,
) = this?.filter { requestedFeature ->
    when (val geoType = requestedFeature.feature.geometry()) {
        is Polygon -> TurfJoins.inside(pointUsedForHoleCheck, geoType)
        is MultiPolygon -> TurfJoins.inside(pointUsedForHoleCheck, geoType)
        else -> true
    }
}?.map {
    // Polygons and multipolygons that don't contain the query point, such as those with a hole
    // under it, were dropped above. Using "any" means getSourceLayer always returns the feature's
    // sourceLayer. A null list gives an empty result.
    FeatureQuery("any", it, layer)
} ?: emptyList()

/**
 * A feature that a query found on the map, with the source and source layer it was drawn from.
 */
data class RequestedFeature(
    val feature: Feature,
    val source: String?,
    val sourceLayer: String?,
    val isSelected: Boolean,
)
