/*
 * Converts between GeoJSON geometries and two families of ONX geometry: the types under
 * com.galrotra.geometry, and ONXGeometry reached through the aliased toCommonONXGeometry. GeoJSON
 * positions put longitude first while ONX points put latitude first, so every expected value swaps
 * the order.
 */
package com.galrotra.common.geometry

import com.galrotra.common.utils.getQueryPoint
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import com.galrotra.common.utils.toONXGeometry as toCommonONXGeometry

class GeometryExtensionsKtTest {

    /**
     * An open three-point ring in GeoJSON order, longitude before latitude.
     */
    private val ring = listOf(Point.fromLngLat(-110.0, 45.0), Point.fromLngLat(-109.0, 45.0), Point.fromLngLat(-109.0, 46.0))

    @Test
    fun geoJsonConvertsToEitherGeometryAndBack() {
        val polygon = ONXPolygon(listOf(ONXPoint(45.0, -110.0), ONXPoint(45.0, -109.0), ONXPoint(46.0, -109.0)))
        val geoJson = polygon.toGeometry() as Polygon
        // The ring is closed on the way out
        assertEquals(ring + ring.first(), geoJson.outer()!!.coordinates())
        // A position without an altitude comes back at altitude 0
        val flat = polygon.points.map { it.copy(altitude = 0) }
        assertEquals(ONXPolygon(flat + flat.first()), geoJson.toONXGeometry())
        // A line string is not closed on the way in, and an envelope has no GeoJSON form, so it
        // gives null.
        assertEquals(ONXLineString(flat), LineString.fromLngLats(ring).toONXGeometry())
        assertNull(ONXEnvelope(ONXPoint(0.0, 0.0), ONXPoint(1.0, 1.0)).toGeometry())

        // The aliased conversion yields the common ONXGeometry type, whose last point has latitude
        // 46, longitude -109 and altitude 0.
        val common = LineString.fromLngLats(ring).toCommonONXGeometry() as ONXGeometry.ONXLineString
        assertEquals(ONXGeometry.ONXPoint(46.0, -109.0, 0), common.points.last())
    }

    @Test
    fun queryPointIsTheFirstPosition() {
        // The query point is the first position of the first polygon's outer ring; with no
        // polygons there is none.
        val multiPolygon = MultiPolygon.fromLngLats(listOf(listOf(ring)))
        assertEquals(ONXGeometry.ONXPoint(45.0, -110.0), multiPolygon.getQueryPoint())
        assertNull(MultiPolygon.fromLngLats(emptyList()).getQueryPoint())
    }
}
