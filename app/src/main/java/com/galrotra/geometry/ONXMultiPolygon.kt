package com.galrotra.geometry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Polygons with their outer rings in [polygons]; [adjustedPolygons] keeps every ring of every
 * polygon, holes included.
 */
@Parcelize
data class ONXMultiPolygon(
    val polygons: List<ONXPolygon>,
    val adjustedPolygons: List<List<List<ONXPoint>>>
) : ONXGeometry(), Parcelable {

    override fun intersects(other: ONXGeometry): Boolean = polygons.any { it.intersects(other) }

    override fun toBoundingBox(): ONXBoundingBox =
        ONXBoundingBox.fromPoints(polygons.flatMap { it.points })
}
