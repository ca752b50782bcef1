package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointColorResources
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointIconResources
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

/** Builds a markup's map feature from its stored geometry, read in the form of [geometryStrategy]. */
abstract class FeatureFromMarkup(
    protected val waypointIconResources: WaypointIconResources,
    protected val waypointColorResources: WaypointColorResources
) {
    abstract fun geometryStrategy(): GeometryStrategy

    /** The point of a waypoint markup. */
    abstract fun pointPoint(markupUUID: String): Point

    /** The outer ring of a polygon markup. */
    abstract fun polygonPoints(markupUUID: String): List<Point>

    /** The points of a line or track markup. */
    abstract fun linePoints(markupUUID: String): List<Point>

    /** A feature with no geometry, for a markup that has none. */
    fun makeEmptyFeature(): Feature = Feature.fromGeometry(null)
}
