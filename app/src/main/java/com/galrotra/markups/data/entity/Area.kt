package com.galrotra.markups.data.entity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.migration.MarkupPermissions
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
    val uuid: String,
    val userUUID: String,
    val name: String,
    val notes: String,
    val created: Date,
    val updated: Date,
    val geoJson: JsonObject,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val isSelected: Boolean,
    val hasBeenShared: Boolean,
    val isOnServer: Boolean,
    val isDeleted: Boolean,
    val isAheadOfServer: Boolean,
    val waypointColor: RGBAColor?,
    val permissions: MarkupPermissions?,
    val weight: LineWeight,
    val style: LineStyle,
    val fillColor: RGBAColor,
    val color: RGBAColor,
    val lastUpdatedOnServer: Date?,
) : MultiPointMarkup() {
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
