/*
 * A collection of line strings whose intersection and bounding-box queries are answered through
 * its member lines.
 */
package com.galrotra.geometry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ONXMultiLineString(
    val lines: List<ONXLineString>
) : ONXGeometry(), Parcelable {
    override fun intersects(other: ONXGeometry): Boolean {
        // An empty list of lines always yields false.
        return lines.any { it.intersects(other) }
    }

    override fun toBoundingBox(): ONXBoundingBox {
        return ONXBoundingBox.fromPoints(points())
    }

    /**
     * Concatenates every line's points in order, so the box covers all vertices.
     */
    fun points(): List<ONXPoint> {
        return lines.flatMap { it.points }
    }
}
