/*
 * Wraps one feature found by a map query and reads its string properties into typed fields once,
 * at construction. The fields are read from `requestedFeature.feature`. `layerType` decides
 * whether the source layer is exposed. `toFeatureList` builds these with the layer type "any".
 */
package com.galrotra.map.featurequery

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.galrotra.map.utils.jsonToPoint

/**
 * Core type for interacting with a Mapbox [QueriedRenderedFeature].
 */
class FeatureQuery(
    private val layerType: String,
    val requestedFeature: RequestedFeature,
    val layer: FeatureLayer?,
) {
    val geotype: Geometry? = requestedFeature.feature.geometry()
    /**
     * Falls back to "data:static_id" when "data:adventure_id" is absent. It is null only if both
     * are missing.
     */
    val adventureId: String? = requestedFeature.feature.getStringProperty("data:adventure_id") ?: requestedFeature.feature.getStringProperty("data:static_id")
    /**
     * A value of "a;b" gives ["a", "b"]. A missing property gives an empty list.
     */
    val identifiers: List<String> = requestedFeature.feature.getStringProperty("data:onx:identifiers")?.split(';') ?: emptyList()
    val label: String? = requestedFeature.feature.getStringProperty("label")
    val onxType: String? = requestedFeature.feature.getStringProperty("data:onx:type")
    /**
     * `jsonToPoint` runs only when the property exists. An absent "data:start_point" leaves this
     * null.
     */
    val startPoint: Point? = requestedFeature.feature.getStringProperty("data:start_point")?.let(::jsonToPoint)
    val endPoint: Point? = requestedFeature.feature.getStringProperty("data:end_point")?.let(::jsonToPoint)
    val source: String? = requestedFeature.source

    /**
     * Joins the parts of a multi-line in order, so lines of 3 and 2 points give 5 points.
     * Polygons, points and a null geometry give an empty list.
     */
    fun getCoordinates(): List<Point> {
        return when (val geometry = requestedFeature.feature.geometry()) {
            is MultiLineString -> geometry.coordinates().flatten()
            is LineString -> geometry.coordinates()
            else -> emptyList()
        }
    }

    fun getFeatureId(): String? = requestedFeature.feature.id()

    /**
     * Returns the source layer only for the five listed layer types, so the "any" used by
     * `toFeatureList` passes it through. Any other type yields null.
     */
    fun getSourceLayer(): String? {
        return when (layerType) {
            "circle",
            "symbol",
            "fill",
            "line",
            "any"
            -> requestedFeature.sourceLayer

            else -> null
        }
    }

    companion object
}
