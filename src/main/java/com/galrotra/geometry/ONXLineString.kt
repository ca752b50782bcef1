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
        // With no else branch, this when must cover every geometry type, so a new type fails to
        // compile until handled here. Box-like types become polygons and run the polygon test
        // against this line.
        return when (other) {
            is ONXAdjustedEnvelope -> other.toPolygon().intersects(this)
            is ONXBoundingBox -> other.toPolygon().intersects(this)
            is ONXEnvelope -> other.toPolygon().intersects(this)
            is ONXLineString -> this.linesIntersect(other)
            is ONXMultiLineString -> other.lines.any { this.linesIntersect(it) }
            is ONXMultiPolygon -> other.polygons.any { this.lineIntersectsPolygon(it) }
            is ONXPoint -> other.isPointOnLine(this)
            is ONXPolygon -> this.lineIntersectsPolygon(other)
        }
    }

    override fun toBoundingBox(): ONXBoundingBox {
        return ONXBoundingBox.fromPoints(points)
    }
}
