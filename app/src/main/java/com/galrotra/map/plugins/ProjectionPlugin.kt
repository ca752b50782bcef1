/*
 * Declares the geometry a map plugin reports: map width in kilometres, point containment, top-half
 * bounds, the visible extent and query envelope, and a suspending, non-null rich-content envelope
 * around a point.
 */
package com.galrotra.map.plugins

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon

interface ProjectionPlugin : MapPlugin {

    /**
     * Nullable, so callers must handle a missing width.
     */
    fun kmWidthOfMap(): Double?
    fun containsPoint(point: ONXPoint) : Boolean
    fun getTopHalfBbox(): ONXBoundingBox?
    fun getTopHalfEnvelope(): ONXEnvelope?
    fun getExtent(): ONXPolygon?
    fun getQueryEnvelope(): ONXEnvelope?
    suspend fun getRichContentBBox(onxPoint: ONXPoint): ONXEnvelope

}
