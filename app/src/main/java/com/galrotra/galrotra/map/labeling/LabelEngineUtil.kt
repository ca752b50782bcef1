/*
 * Picks a point for placing a label on a polygon. It uses the center of mass if that lies on the
 * surface, then the centroid if that does, and otherwise the polygon vertex geodesically closest
 * to the centroid.
 */
package com.galrotra.galrotra.map.labeling

import com.galrotra.galrotra.geometry.GeodesicMeasurementUtil
import com.galrotra.galrotra.geometry.GeometryEngineUtil
import com.galrotra.galrotra.geometry.ONXGeometry

object LabelEngineUtil {
    fun getONXPointOnONXPolygon(polygon: ONXGeometry.ONXPolygon): ONXGeometry.ONXPoint {
        // Try the center of mass
        val comPoint = GeometryEngineUtil.getCenterOfMass(polygon)
        if (GeometryEngineUtil.isONXPointOnONXPolygonSurface(comPoint, polygon)) {
            return comPoint
        }
        // Try the centroid
        val centroidPoint = GeometryEngineUtil.getCentroid(polygon)
        if (GeometryEngineUtil.isONXPointOnONXPolygonSurface(centroidPoint, polygon)) {
            return centroidPoint
        }
        // Can we just get an existing point?
        var smallestPoint = centroidPoint
        // With no points the loop never runs, so the centroid is returned even though it is off
        // the surface.
        var smallestDistance = Double.POSITIVE_INFINITY
        polygon.points.forEach {
            val distance = GeodesicMeasurementUtil.getDistanceBetweenInKM(centroidPoint, it)
            // Strict less-than keeps the first of several equally close vertices.
            if (distance < smallestDistance) {
                smallestPoint = it
                smallestDistance = distance
            }
        }
        return smallestPoint
    }
}
