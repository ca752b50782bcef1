/*
 * Holds a latitude/longitude rectangle as four edges. fromPoint builds a degenerate box whose top
 * equals its bottom and whose right equals its left.
 */
package com.galrotra.markups.data.entity

import com.galrotra.geometry.ONXPoint

/**
 * Rectangle bounded by top/bottom latitudes and right/left longitudes.
 */
internal data class BoundingBox(
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double
) {

    companion object {
        /**
         * For example, a point at latitude 10 and longitude 20 gives top = bottom = 10 and right =
         * left = 20, a box of zero area.
         */
        fun fromPoint(point: ONXPoint): BoundingBox {
            return BoundingBox(
                topLatitude = point.latitude,
                bottomLatitude = point.latitude,
                rightLongitude = point.longitude,
                leftLongitude = point.longitude,
            )
        }
        private val ZERO =
            BoundingBox(
                topLatitude = 0.0,
                bottomLatitude = 0.0,
                rightLongitude = 0.0,
                leftLongitude = 0.0
            )
    }
}
