/*
 * Starts a MapboxRouteSketcher on a graphics layer with a two-point seed and reads back its
 * GeoJSON and what its points listener reports. It then drives the plugin wrapper through start,
 * undo and stop. The layer and plugin are given lambdas that return null, and the plugin's point
 * lambda returns the first seed point.
 */
package com.galrotra.galrotra.markups.route.mapbox

import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.map.mapbox.layer.FeatureQueryGraphicsLayer
import com.galrotra.galrotra.utils.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The legacy map's route sketch: its seed drawn as a line with its length and a dot, undone a segment at a time. */
@RunWith(RobolectricTestRunner::class)
class MapboxRouteSketcherTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The seed points are 0.01 degrees of latitude apart along one meridian, about 1112 m.
     */
    private val seed = listOf(ONXPoint(45.0, -110.0), ONXPoint(45.01, -110.0))

    @Test
    fun theSeedIsALineWithItsLengthAndADotAndUndoRemovesIt() {
        val sketcher = MapboxRouteSketcher(FeatureQueryGraphicsLayer(app) { null }) { AppConstants.UnitFormat.METRIC }
        val reported = mutableListOf<List<ONXPoint>>()
        // The listener is set before start, so the report of the seed is heard.
        sketcher.pointsChangedListener = { reported += it }
        sketcher.start(seed)

        val features = sketcher.getCurrentGeoJson().getAsJsonArray("features").map { it.asJsonObject }
        // The line feature comes first, then the dot.
        assertEquals(listOf("LineString", "Point"), features.map { it["geometry"].asJsonObject["type"].asString })
        assertTrue(features[0]["properties"].asJsonObject["drawLine"].asBoolean)
        // About 1112 m shown with the metric unit format reads 1.11 km.
        assertEquals("1.11 km", features[0]["properties"].asJsonObject["label"].asString)
        assertEquals(seed, reported.single())

        val plugin = MapboxRouteSketcherPluginImpl(app, { null }, { FeatureQueryGraphicsLayer(app) { null } }) { _, _ -> seed[0] }
        plugin.start(seed)
        assertTrue(plugin.isEnabled())
        // With two seed points there is one segment to undo; the second undo finds none and
        // returns false.
        assertTrue(plugin.undo())
        assertFalse(plugin.undo())
        plugin.stop()
        assertFalse(plugin.isEnabled())
    }
}
