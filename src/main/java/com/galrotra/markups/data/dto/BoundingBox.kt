/*
 * Holds the four edges of a latitude and longitude rectangle as an immutable value.
 */
package com.galrotra.markups.data.dto

import com.galrotra.common.geometry.ONXGeometry.ONXPoint

data class BoundingBox(
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
) {
    companion object {
        private val ZERO = BoundingBox(0.00, 0.0, 0.0, 0.0)

        /**
         * Gives a zero-size box in which top equals bottom and right equals left.
         */
        fun fromPoint(point: ONXPoint): BoundingBox {
            return BoundingBox(point.latitude, point.latitude, point.longitude, point.longitude)
        }
    }
}
