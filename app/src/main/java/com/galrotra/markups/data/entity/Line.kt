package com.galrotra.markups.data.entity

import com.google.gson.JsonObject
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import java.util.Date

/**
 * A line drawn by the user; its points, [color], [style] and [weight] are kept in [geoJson], a
 * GeoJSON LineString feature.
 */
data class Line(
    val uuid: String,
    val userUUID: String,
    val name: String,
    val notes: String,
    val geoJson: JsonObject,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val created: Date,
    val updated: Date,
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
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> = points(coordinates(geoJson))
    }
}
