/*
 * Holds a user-drawn line as a Markup whose styling sits both in the weight, style and colour
 * fields and in geoJson. The companion reads points and drawing properties back from that GeoJSON,
 * falling back to orange, solid and normal weight, and to the shared blue fill.
 */
package com.galrotra.markups.data.entity

import com.google.gson.JsonObject
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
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
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val created: Date,
    override val updated: Date,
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
    /**
     * A Line is classed as DISTANCE, so code that branches on type finds lines under that kind.
     */
    override val type: MarkupType get() = MarkupType.DISTANCE

    companion object : GeoJsonProperties(RGBAColor.ORANGE, LineStyle.SOLID, LineWeight.NORMAL) {
        /**
         * Reads geometry.coordinates as positions in order; a missing or non-array geometry gives
         * an empty list, and unlike Area no closing point is dropped.
         */
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> = points(coordinates(geoJson))
    }
}
