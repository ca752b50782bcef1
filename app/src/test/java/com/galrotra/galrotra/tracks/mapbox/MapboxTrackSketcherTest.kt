package com.galrotra.galrotra.tracks.mapbox

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Test

class MapboxTrackSketcherTest {
    private val points = (0..4).map { ONXPoint(45.0 + it / 100.0, -110.0) }

    private fun sketcher(trimming: ScrubbingData?) = MapboxTrackSketcher().apply {
        start(points, false, RGBAColor.CYAN, "dash", "thin", trimming)
    }

    @Test
    fun anUntrimmedTrackIsOneStyledLineAndReportsItsPoints() {
        var reported: List<ONXPoint>? = null
        val sketcher = sketcher(null).apply { pointsChangedListener = { reported = it } }
        val feature = sketcher.trackSketchFeature.features()!!.single()
        assertEquals(5, (feature.geometry() as LineString).coordinates().size)
        assertEquals("dash", feature.getStringProperty("style"))
        assertEquals(RGBAColor.CYAN.toJsonArray(), feature.getProperty("color"))
        assertEquals(points, reported)
    }

    @Test
    fun aTrimmedTrackKeepsThePartUpToTheEndAndMarksBothEnds() {
        val features = sketcher(ScrubbingData(trimStart = 1, trimEnd = 3)).trackSketchFeature.features()!!
        assertEquals(5, features.size)
        // The whole track in grey, the kept part to the trim end in the track's colour, the part
        // before the trim start in grey.
        assertEquals(5, (features[0].geometry() as LineString).coordinates().size)
        assertEquals(RGBAColor.GRAY.toJsonArray(), features[0].getProperty("color"))
        assertEquals(4, (features[1].geometry() as LineString).coordinates().size)
        assertEquals(2, (features[2].geometry() as LineString).coordinates().size)
        assertEquals(points[1].latitude, (features[3].geometry() as Point).latitude(), 0.0)
        assertEquals("trimEndPoint", features[4].getStringProperty("point"))
        // A named weight ("thin") gives the markers the base radius, a number.
        assertEquals(7.5, features[4].getNumberProperty("radius").toDouble(), 0.0)
        // An end before the start falls back to the last point.
        val fallback = sketcher(ScrubbingData(trimStart = 3, trimEnd = 1)).trackSketchFeature.features()!!
        assertEquals(points[4].latitude, (fallback[4].geometry() as Point).latitude(), 0.0)
        // Stopping forgets the points.
        val stopped = sketcher(null).apply { stop() }
        assertEquals(0, (stopped.trackSketchFeature.features()!!.single().geometry() as LineString).coordinates().size)
    }
}
