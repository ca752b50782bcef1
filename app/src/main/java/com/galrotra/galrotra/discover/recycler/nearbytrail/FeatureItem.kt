package com.galrotra.galrotra.discover.recycler.nearbytrail

import com.galrotra.common.geometry.ONXGeometry

/**
 * A trail found on the map: the point a tap on it queries, the box that frames it (if its
 * geometry has one) and its distance in metres from a point.
 */
interface FeatureItem {
    val queryPoint: ONXGeometry.ONXPoint
    val bbox: ONXGeometry.ONXEnvelope?

    fun distanceTo(point: ONXGeometry.ONXPoint): Double
}
