/*
 * A serializable, parcelable polyline whose intersection test dispatches on the other geometry's
 * kind to shared helper functions, and whose bounding box is derived from its points.
 */
package com.galrotra.geometry

import android.os.Parcelable
import com.galrotra.geometry.utils.isPointOnLine
import com.galrotra.geometry.utils.lineIntersectsPolygon
import com.galrotra.geometry.utils.linesIntersect
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ONXLineString(
    val points: List<ONXPoint>
) : ONXGeometry(), Parcelable {
    override fun intersects(other: ONXGeometry): Boolean {
        // Envelope and box types are first converted to polygons, and the polygon's test is run
        // against this line. The when has no else branch, so each new geometry subtype needs a
        // case here before this compiles.
        return when (other) {
            is ONXAdjustedEnvelope -> other.toPolygon().intersects(this)
            is ONXBoundingBox -> other.toPolygon().intersects(this)
            is ONXEnvelope -> other.toPolygon().intersects(this)
            is ONXLineString -> linesIntersect(this, other)
            is ONXMultiLineString -> other.lines.any { linesIntersect(this, it) }
            is ONXMultiPolygon -> other.polygons.any { lineIntersectsPolygon(this, it) }
            is ONXPoint -> isPointOnLine(other, this)
            is ONXPolygon -> lineIntersectsPolygon(this, other)
        }
    }

    override fun toBoundingBox(): ONXBoundingBox {
        // The box is built only from the vertices, in list order.
        return ONXBoundingBox.fromPoints(points)
    }
}
