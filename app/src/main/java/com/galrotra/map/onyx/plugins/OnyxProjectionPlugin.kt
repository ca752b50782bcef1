/*
 * Implements ProjectionPlugin with fixed results. Each method calls OnyxStub and then returns a
 * value that does not depend on its input or on any map state. Repeated calls therefore give equal
 * answers.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.onyx.zero
import com.galrotra.map.plugins.ProjectionPlugin

internal class OnyxProjectionPlugin : ProjectionPlugin {
    /**
     * Fixed envelope from ONXPoint(45.0, 113.0) to ONXPoint(47.0, 115.0), built once per instance;
     * getRichContentBBox returns it whatever point is passed.
     */
    private val defaultBox = ONXEnvelope(ONXPoint(45.0, 113.0), ONXPoint(47.0, 115.0))
    override fun getQueryEnvelope(): ONXEnvelope {
        OnyxStub()
        // Both corners are ONXPoint.zero(), so the envelope has no area; getTopHalfEnvelope and
        // getTopHalfBbox build the same degenerate shape.
        return ONXEnvelope(ONXPoint.zero(), ONXPoint.zero())
    }

    override fun getTopHalfEnvelope(): ONXEnvelope {
        OnyxStub()
        return ONXEnvelope(ONXPoint.zero(), ONXPoint.zero())
    }

    override fun getTopHalfBbox(): ONXBoundingBox {
        OnyxStub()
        return ONXBoundingBox(ONXPoint.zero(), ONXPoint.zero())
    }

    override fun getExtent(): ONXPolygon {
        OnyxStub()
        // Polygon with no points.
        return ONXPolygon(emptyList())
    }

    override fun kmWidthOfMap(): Double? {
        OnyxStub()
        // Non-null 1.0 even though the return type allows null.
        return 1.0
    }

    override fun containsPoint(point: ONXPoint): Boolean {
        OnyxStub()
        // False for every point.
        return false
    }

    override suspend fun getRichContentBBox(onxPoint: ONXPoint): ONXEnvelope {
        OnyxStub()
        return defaultBox
    }
}
