/*
 * Maps a GeometryStrategy to the feature builder that handles it, and every builder shares the
 * same two waypoint resource objects. Each builder is created lazily on its first request and then
 * reused, so repeated calls for one strategy return the same instance. Each builder is wired to
 * its own geometry source.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.ByteArrayGeometrySource
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.GeoJsonGeometrySource
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.JsonGeometrySource
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointColorResources
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointIconResources

class FeatureBuilderFactory(
    private val waypointIconResources: WaypointIconResources,
    private val waypointColorResources: WaypointColorResources
) {
    private val makeMarkupFeatureWkb: FeatureFromMarkupWkb by lazy {
        FeatureFromMarkupWkb(waypointIconResources, waypointColorResources, ByteArrayGeometrySource())
    }
    private val makeMarkupFeatureJson: FeatureFromMarkupJson by lazy {
        FeatureFromMarkupJson(waypointIconResources, waypointColorResources, JsonGeometrySource())
    }
    private val makeMarkupFeatureFromGeoJson: FeatureFromMarkupJson by lazy {
        FeatureFromMarkupJson(waypointIconResources, waypointColorResources, GeoJsonGeometrySource())
    }

    /**
     * Default has no builder and yields null, so callers must handle a null result. The when is an
     * exhaustive expression over the enum, so a new strategy value needs a branch here.
     */
    operator fun invoke(strategy:GeometryStrategy) = when(strategy) {
        GeometryStrategy.Default -> null
        GeometryStrategy.GeoJson -> makeMarkupFeatureFromGeoJson
        GeometryStrategy.Wkb -> makeMarkupFeatureWkb
        GeometryStrategy.Json -> makeMarkupFeatureJson
    }
}
