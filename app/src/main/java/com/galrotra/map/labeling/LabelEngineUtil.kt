/*
 * Chooses a label point for a polygon by trying candidates in order. It tries the center of mass,
 * then the centroid, keeping the first one that lies inside the polygon. Otherwise it falls back
 * to the polygon vertex nearest the centroid.
 */
package com.galrotra.map.labeling

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.getDistanceBetweenInKM
import com.galrotra.geometry.utils.getCenterOfMass
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.geometry.utils.isPointInPolygon

object LabelEngineUtil {
    private fun findNearestONXPoint(pointTo: ONXPoint, list: List<ONXPoint>): ONXPoint {
        // Starting from `pointTo` means an empty list returns the input point itself.
        var closest = pointTo
        var dist = Double.POSITIVE_INFINITY

        list.forEach { point ->
            val curDist = getDistanceBetweenInKM(pointTo, point)

            // The strict comparison keeps the earliest of equally distant points.
            if (curDist < dist) {
                closest = point
                dist = curDist
            }
        }

        return closest
    }

    private fun findBestPointOnONXPolygon(polygon: ONXPolygon): ONXPoint {
        val com = getCenterOfMass(polygon)
        if (isPointInPolygon(com, polygon)) return com

        val centroid = getCentroid(polygon)
        if (isPointInPolygon(centroid, polygon)) return centroid

        return findNearestONXPoint(centroid, polygon.points)
    }

    fun getONXPointOnONXPolygon(polygon: ONXPolygon): ONXPoint {
        return findBestPointOnONXPolygon(polygon)
    }
}
