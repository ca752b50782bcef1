/*
 * Builds map features from markups stored as WKB. It supplies the point, polygon and line
 * coordinates that the FeatureFromMarkup base asks for by parsing the bytes its geometry source
 * returns for a uuid.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.mapbox.geojson.Point
import com.galrotra.common.geometry.wkb.pointFromPointUnchecked
import com.galrotra.common.geometry.wkb.pointsFromLineStringUnchecked
import com.galrotra.common.geometry.wkb.pointsFromPolygonUnchecked
import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.GeometrySource
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointColorResources
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointIconResources
import java.io.IOException

class FeatureFromMarkupWkb(
    waypointIconResources: WaypointIconResources,
    waypointColorResources: WaypointColorResources,
    private val geometrySource: GeometrySource<ByteArray>
):FeatureFromMarkup(waypointIconResources, waypointColorResources) {
    /**
     * Reports whatever strategy the injected source declares, which is Wkb when built with
     * ByteArrayGeometrySource as the factory does.
     */
    override fun geometryStrategy(): GeometryStrategy = geometrySource.strategy()

    /**
     * Each geometry method runs a fresh lookup for the uuid, and nothing is cached between calls.
     * The annotation declares IOException for Java callers.
     */
    @Throws(IOException::class)
    override fun pointPoint(markupUUID: String): Point = pointFromPointUnchecked(geometrySource(markupUUID))
    @Throws(IOException::class)
    override fun polygonPoints(markupUUID: String): List<Point> = pointsFromPolygonUnchecked(geometrySource(markupUUID))
    @Throws(IOException::class)
    override fun linePoints(markupUUID: String): List<Point> = pointsFromLineStringUnchecked(geometrySource(markupUUID))

}
