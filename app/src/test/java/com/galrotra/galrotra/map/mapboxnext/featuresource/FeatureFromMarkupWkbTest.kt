/*
 * Checks that the WKB feature builder reads stored geometry bytes back as Mapbox points. A
 * GeometrySource defined in the test maps three markup UUIDs to WKB bytes that JTS writes from a
 * point, an open line and a polygon. The test compares each point the builder returns with
 * Point.fromLngLat of the JTS coordinate's x and y.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource

import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.GeometrySource
import com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder.FeatureFromMarkupWkb
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointColorResources
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointIconResources
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Test
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.io.WKBWriter

class FeatureFromMarkupWkbTest {
    private val factory = GeometryFactory()
    /**
     * The last coordinate repeats the first, as JTS requires for a polygon shell; the line uses
     * only the first three, so it stays open.
     */
    private val ring = arrayOf(Coordinate(-110.0, 45.0), Coordinate(-109.0, 45.0), Coordinate(-109.0, 46.0), Coordinate(-110.0, 45.0))
    private val stored = mapOf(
        "waypoint" to WKBWriter().write(factory.createPoint(Coordinate(-111.5, 46.25))),
        "line" to WKBWriter().write(factory.createLineString(ring.copyOfRange(0, 3))),
        "area" to WKBWriter().write(factory.createPolygon(ring))
    )
    private val builder = FeatureFromMarkupWkb(WaypointIconResources(), WaypointColorResources(), object : GeometrySource<ByteArray> {
        override fun strategy() = GeometryStrategy.Wkb
        // getValue throws for any UUID not in stored, so a wrong lookup fails the test.
        override fun invoke(markupUUID: String) = stored.getValue(markupUUID)
    })

    @Test
    fun `reads each markup's points from its WKB geometry, longitude first`() {
        assertEquals(GeometryStrategy.Wkb, builder.geometryStrategy())
        assertEquals(Point.fromLngLat(-111.5, 46.25), builder.pointPoint("waypoint"))
        assertEquals(ring.take(3).map { Point.fromLngLat(it.x, it.y) }, builder.linePoints("line"))
        // The polygon's expected points keep the closing coordinate, four in all.
        assertEquals(ring.map { Point.fromLngLat(it.x, it.y) }, builder.polygonPoints("area"))
    }
}
