/*
 * Checks where LabelEngineUtil puts a label inside a polygon: at the centroid of a convex area,
 * and on the vertex nearest the centroid when the centroid falls outside a notched area.
 */
package com.galrotra.map.labeling

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import org.junit.Assert.assertEquals
import org.junit.Test

class LabelEngineUtilTest {
    /**
     * Pairs are given as (lon, lat), and ONXPoint takes latitude first.
     */
    private fun polygon(vararg lonLat: Pair<Double, Double>) = ONXPolygon(lonLat.map { (lon, lat) -> ONXPoint(lat, lon) })

    @Test
    fun `a label goes at the center of mass of a convex area`() {
        val square = polygon(0.0 to 0.0, 2.0 to 0.0, 2.0 to 2.0, 0.0 to 2.0, 0.0 to 0.0)

        val label = LabelEngineUtil.getONXPointOnONXPolygon(square)

        assertEquals(1.0, label.latitude, 1e-9)
        assertEquals(1.0, label.longitude, 1e-9)
    }

    @Test
    fun `a label goes on the vertex nearest the centroid when both centers fall in a notch`() {
        // A U shape whose notch spans x from 1 to 2 and y from 1 to 3. The expected label is the
        // notch's corner vertex at (1, 1).
        val u = polygon(
            0.0 to 0.0, 3.0 to 0.0, 3.0 to 3.0, 2.0 to 3.0, 2.0 to 1.0, 1.0 to 1.0, 1.0 to 3.0, 0.0 to 3.0, 0.0 to 0.0,
        )

        assertEquals(ONXPoint(1.0, 1.0), LabelEngineUtil.getONXPointOnONXPolygon(u))
    }
}
