/*
 * Checks the legacy map's trail query layer. sortAndLimitFeatures orders the rendered trail
 * features by distance from the configured point, keeps a limited number, and records the query
 * boxes on the config. getListOfRenderedTrails then turns each kept feature into a JSON object.
 * That object holds the feature's properties, its presentation parsed from a string, the query
 * point and the feature's bounds.
 */
package com.galrotra.galrotra.map.mapbox.layer

import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.layers.data.RenderedTrailsQueryConfig
import com.galrotra.galrotra.utils.ONXPointF
import com.google.gson.JsonObject
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The legacy map's query layer: the trails drawn nearest the map's centre, as the discover list reads them. */
@RunWith(RobolectricTestRunner::class)
class FeatureQueryGraphicsLayerTest {
    /**
     * These tests call only the sorting and listing methods, so the lambda given to the
     * constructor just returns null.
     */
    private val layer = FeatureQueryGraphicsLayer(RuntimeEnvironment.getApplication()) { null }

    /**
     * A short line running north-east from (45, longitude) with a matching bounding box. Its name
     * and an optional presentation string are stored as properties.
     */
    private fun trail(name: String, longitude: Double, presentation: String?) = Feature.fromGeometry(
        LineString.fromLngLats(listOf(Point.fromLngLat(longitude, 45.0), Point.fromLngLat(longitude + 0.01, 45.01)),
            BoundingBox.fromLngLats(longitude, 45.0, longitude + 0.01, 45.01)),
        JsonObject().apply {
            addProperty("name", name)
            presentation?.let { addProperty("presentation", it) }
        },
    )

    @Test
    fun theTrailsNearestTheCentreComeFirstWithTheirPresentationQueryPointAndBounds() {
        // The configured point is latitude 45, longitude -110, where the "near" trail starts. The
        // "far" trail starts a full degree west of it.
        val config = RenderedTrailsQueryConfig(540f, 960f, ONXPointF(540f, 960f), arrayOf("trails_hike"), ONXGeometry.ONXPoint(45.0, -110.0))
        val far = trail("far", -111.0, null)
        val near = trail("near", -110.0, """{"color":"red"}""")

        // With a limit of 1, only the nearest trail is kept. The same call fills
        // renderedTrailsQueryBBoxes on the config.
        val nearest = layer.sortAndLimitFeatures(listOf(far, near), config, 1)
        // The list comes back as an Rx single, so blockingGet waits for it here.
        val trails = layer.getListOfRenderedTrails(nearest).blockingGet()

        assertEquals(listOf("near"), trails.map { it["name"].asString })
        assertEquals("red", trails.single()["presentation"].asJsonObject["color"].asString)
        assertEquals(ONXGeometry.ONXPoint(45.0, -110.0).toJsonArray(), trails.single()["queryPoint"])
        // The north-east corner is the bounding box's maximum: latitude 45.01, longitude -110 +
        // 0.01.
        assertEquals(ONXGeometry.ONXPoint(45.01, -109.99).toJsonArray(), trails.single()["bbox"].asJsonObject["northeast"])
        // Three boxes are recorded, and only the last covers the full screen. Its right edge,
        // 1080, is twice the 540 given in the config.
        assertEquals(listOf(false, false, true), config.renderedTrailsQueryBBoxes.map { it.isFullScreen })
        assertEquals(1080f, config.renderedTrailsQueryBBoxes.last().rectF.right)
    }

    @Test
    fun aPresentationStringThatHoldsNoObjectBecomesAnEmptyPresentation() {
        // "red" does not parse as a JSON object, so presentation becomes an empty object, not an
        // error.
        val trails = layer.getListOfRenderedTrails(listOf(trail("plain", -110.0, "red"))).blockingGet()
        assertEquals(JsonObject(), trails.single()["presentation"])
    }
}
