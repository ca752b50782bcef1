/*
 * Answers projection queries when no map exists. Most queries return null or false, but the rich
 * content box is a fixed envelope.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.plugins.ProjectionPlugin

class NoMapProjectionPlugin : ProjectionPlugin {
    override fun getQueryEnvelope(): ONXEnvelope? = null
    override fun getTopHalfBbox(): ONXBoundingBox? = null
    override fun getTopHalfEnvelope(): ONXEnvelope? = null
    override fun getExtent(): ONXPolygon? = null
    override fun containsPoint(point: ONXPoint) = false
    /**
     * For any point, returns the envelope from (0.0, 0.0) to (1.0, 1.0), never null.
     */
    override suspend fun getRichContentBBox(onxPoint: ONXPoint) = ONXEnvelope(ONXPoint(0.0, 0.0), ONXPoint(1.0, 1.0))
    override fun kmWidthOfMap(): Double? = null
}
