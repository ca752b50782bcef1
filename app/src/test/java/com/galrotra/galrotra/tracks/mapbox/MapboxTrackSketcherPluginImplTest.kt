/*
 * Checks that the track sketcher plugin, built with a lambda returning null, reports started
 * points to its listener unchanged, altitudes included.
 */
package com.galrotra.galrotra.tracks.mapbox

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legacy map's track sketcher plugin: before the map has a style, it sketches and reports the points. */
@RunWith(RobolectricTestRunner::class)
class MapboxTrackSketcherPluginImplTest {
    @Test
    fun aStartedSketchHandsItsPointsToTheListenerWithTheirAltitudes() {
        val plugin = MapboxTrackSketcherPluginImpl { null }
        val reported = mutableListOf<List<ONXPoint>>()
        // The listener is in place before addLayer and start, and only the last report is compared
        // with the points given to start.
        plugin.setPointsChangedListener { reported += it }
        plugin.addLayer()

        val points = listOf(ONXPoint(45.0, -110.0, 1500L), ONXPoint(45.1, -110.1, 1510L))
        plugin.start(points, isClosed = false, lineColor = RGBAColor.BLUE, lineStyle = "dash", lineWeight = "4")

        assertEquals(points, reported.last())
    }
}
