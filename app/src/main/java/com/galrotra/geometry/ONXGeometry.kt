/*
 * Sealed base for geometries, each of which tests intersection against any other and gives its
 * bounding box.
 */
package com.galrotra.geometry

import android.os.Parcelable

sealed class ONXGeometry : Parcelable {
    abstract fun intersects(other: ONXGeometry): Boolean

    abstract fun toBoundingBox(): ONXBoundingBox

    companion object {
        /**
         * Returns the first point with the smallest distanceTo; an empty list throws.
         */
        fun findClosestPoint(
            point: ONXPoint,
            points: List<ONXPoint>
        ): ONXPoint =
            points.minByOrNull { it.distanceTo(point) }
                ?: throw IllegalArgumentException("Was given empty list.")
    }
}
