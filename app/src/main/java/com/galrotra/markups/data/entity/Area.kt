package com.galrotra.markups.data.entity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import java.util.Date

/**
 * An area drawn by the user; its outline, [color], [fillColor], [style] and [weight] are kept in
 * [geoJson], a GeoJSON Polygon feature.
 */
data class Area(
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val created: Date,
    override val updated: Date,
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val isSelected: Boolean,
    override val hasBeenShared: Boolean,
    override val isOnServer: Boolean,
    override val isDeleted: Boolean,
    override val isAheadOfServer: Boolean,
    override val waypointColor: RGBAColor?,
    override val permissions: MarkupPermissions?,
    val weight: LineWeight,
    val style: LineStyle,
    val fillColor: RGBAColor,
    val color: RGBAColor,
    override val lastUpdatedOnServer: Date?,
) : MultiPointMarkup(), Markup {
    override val type: MarkupType get() = MarkupType.AREA

    companion object : GeoJsonProperties(RGBAColor.ORANGE, LineStyle.SOLID, LineWeight.NORMAL) {
        /**
         * The outline of the polygon, its outer ring, without the closing point that repeats the
         * first.
         */
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> {
            val ring = points(coordinates(geoJson)?.firstOrNull() as? JsonArray)
            return if (ring.size > 1 && ring.first() == ring.last()) ring.dropLast(1) else ring
        }
    }
}
