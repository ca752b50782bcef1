/*
 * Tests the feature query helpers on Mapbox GeoJSON. toFeatureList keeps the requested features
 * whose geometry holds a point. FeatureQuery reads a trail's ids, end points and coordinates from
 * its properties. toPolyline encodes a multipolygon's outer rings. Every requested feature here
 * comes from source "trails" with source layer "trails-layer".
 */
package com.galrotra.map.featurequery

import com.galrotra.map.utils.jsonToPoint
import com.galrotra.map.utils.toPolyline
import com.google.gson.JsonObject
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FeatureQueryTest {
    /**
     * The center of the unit square, which also lies on the diagonal from (0,0) to (1,1).
     */
    private val at = Point.fromLngLat(0.5, 0.5)

    /**
     * A closed ring of five points, counter-clockwise from the south-west corner, whose last point
     * repeats the first.
     */
    private fun square(west: Double, south: Double, size: Double) = listOf(
        Point.fromLngLat(west, south), Point.fromLngLat(west + size, south), Point.fromLngLat(west + size, south + size),
        Point.fromLngLat(west, south + size), Point.fromLngLat(west, south),
    )

    private fun requested(geometry: com.mapbox.geojson.Geometry, properties: JsonObject = JsonObject(), id: String? = null) =
        RequestedFeature(Feature.fromGeometry(geometry, properties, id), "trails", "trails-layer", false)

    @Test
    fun `features at a point keep lines and areas that hold it, and drop an area whose hole is under it`() {
        // The hole spans 0.25 to 0.75 on both axes and so contains (0.5, 0.5). The holed area must
        // therefore be dropped, while the solid one is kept.
        val holed = Polygon.fromLngLats(listOf(square(0.0, 0.0, 1.0), square(0.25, 0.25, 0.5)))
        val solid = Polygon.fromLngLats(listOf(square(0.0, 0.0, 1.0)))
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(0.0, 0.0), Point.fromLngLat(1.0, 1.0)))

        val found = listOf(requested(holed, id = "holed"), requested(solid, id = "solid"), requested(line, id = "line"))
            .toFeatureList(at, FeatureLayer("trails", 0, 0.0))

        assertEquals(listOf("solid", "line"), found.map { it.getFeatureId() })
        assertEquals("trails-layer", found.first().getSourceLayer())
        // A null list gives an empty result rather than an error.
        assertEquals(emptyList<FeatureQuery>(), null.toFeatureList(at, FeatureLayer("trails", 0, 0.0)))
    }

    @Test
    fun `a queried trail reads its ids, its end points and its joined coordinates from its properties`() {
        val properties = JsonObject().apply {
            addProperty("data:static_id", "static-7")
            // Identifiers are split on ';', giving ["a", "b"].
            addProperty("data:onx:identifiers", "a;b")
            addProperty("data:start_point", "[-110.5,44.6]")
            // Not a pair of numbers, so the end point comes out null instead of throwing.
            addProperty("data:end_point", "[x]")
        }
        // Two lines of two points each (the first two corners of each square), which join to four
        // coordinates.
        val parts = MultiLineString.fromLngLats(listOf(square(0.0, 0.0, 1.0).take(2), square(2.0, 2.0, 1.0).take(2)))

        val query = FeatureQuery("line", requested(parts, properties), null)

        assertEquals("static-7", query.adventureId)
        assertEquals(listOf("a", "b"), query.identifiers)
        assertEquals(Point.fromLngLat(-110.5, 44.6), query.startPoint)
        assertNull(query.endPoint)
        assertEquals(4, query.getCoordinates().size)
        // The "raster" kind has no source layer, even though the feature was requested with one.
        assertNull(FeatureQuery("raster", requested(parts), null).getSourceLayer())
        assertNull(jsonToPoint("[1.5]"))
    }

    @Test
    fun `a multipolygon becomes one closed polyline of its outer rings`() {
        val two = MultiPolygon.fromLngLats(listOf(listOf(square(0.0, 0.0, 1.0)), listOf(square(2.0, 2.0, 1.0))))

        val decoded = PolylineUtils.decode(Feature.fromGeometry(two).toPolyline()!!, 5)

        // Two rings of five points each give 10 points, and closing the result adds one more,
        // making 11 points whose first and last are equal. Precision 5 matches how the polyline
        // was encoded.
        assertEquals(11, decoded.size)
        assertEquals(decoded.first(), decoded.last())
    }
}
