/*
 * Defines the data carrier for a route markup. Each constructor value, plus the fixed type
 * MarkupType.ROUTE, is handed on to MultiPointMarkupDto. Omitted values get defaults: a random
 * UUID, a generated name, the current time, zero bounds and an empty JsonObject. Line weight,
 * style, fill and colour default from the companion constants.
 */
package com.galrotra.markups.data.dto

import com.google.gson.JsonObject
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.GeometryEngineUtil
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.now
import com.galrotra.common.utils.toDate
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.dto.extensions.markupDefaultName
import com.galrotra.markups.data.dto.extensions.toBoundingBox
import java.time.LocalDateTime
import java.util.Date
import java.util.UUID

/**
 * Kotlin's copy() keeps the current uuid, name and dates rather than regenerating them. The
 * superclass takes arguments in its own order (hasBeenShared comes before name), so new fields
 * must be placed to match that order. created and updated each read the clock separately, so they
 * may differ slightly, and a null from toDate throws IllegalStateException.
 */
data class RouteDto(
    override val uuid: String = UUID.randomUUID().toString(),
    override val userUUID: String,
    override val name: String = createDefaultName(),
    override val notes: String = "",
    override val created: Date = LocalDateTime.now().toDate() ?: throw IllegalStateException("Failed to get now date"),
    override val updated: Date = LocalDateTime.now().toDate() ?: throw IllegalStateException("Failed to get now date"),
    override val topLatitude: Double = 0.0,
    override val bottomLatitude: Double = 0.0,
    override val rightLongitude: Double = 0.0,
    override val leftLongitude: Double = 0.0,
    override val geoJson: JsonObject = JsonObject(),
    override val isSelected: Boolean = false,
    override val hasBeenShared: Boolean = false,
    override val isOnServer: Boolean = false,
    override val isDeleted: Boolean = false,
    override val isAheadOfServer: Boolean = false,
    override val waypointColor: RGBAColor? = null,
    override val permissions: MarkupPermissions? = null,
    val weight: LineWeight = DEFAULT_WEIGHT,
    val style: LineStyle = DEFAULT_STYLE,
    val fillColor: RGBAColor = DEFAULT_FILL,
    val color: RGBAColor = DEFAULT_COLOR,
) : MultiPointMarkupDto(
    uuid,
    userUUID,
    hasBeenShared,
    name,
    isSelected,
    notes,
    created,
    updated,
    geoJson,
    topLatitude,
    bottomLatitude,
    rightLongitude,
    leftLongitude,
    isOnServer,
    isDeleted,
    isAheadOfServer,
    MarkupType.ROUTE,
    waypointColor,
    permissions,
    weight,
    style,
    fillColor,
    color,
) {

    // These overrides repeat the companion defaults, so changing a constant also changes what the
    // superclass sees as the default.
    override val defaultWeight: LineWeight = DEFAULT_WEIGHT
    override val defaultStyle: LineStyle = DEFAULT_STYLE
    override val defaultColor: RGBAColor = DEFAULT_COLOR

    companion object {
        val DEFAULT_COLOR = RGBAColor.PURPLE
        private val DEFAULT_STYLE = LineStyle.SOLID
        private val DEFAULT_WEIGHT = LineWeight.NORMAL
        private val DEFAULT_FILL = RGBAColor.BLACK
        /**
         * With no argument the date is now(), so "Route" plus the current time feeds
         * markupDefaultName.
         */
        fun createDefaultName(date: Date = now()): String = markupDefaultName("Route", date)
        /**
         * Takes no route data and returns the box around the single point (0.0, 0.0), converted to
         * BoundingBox.
         */
        fun calculateBoundaries(): BoundingBox = GeometryEngineUtil.getBoundingBox(ONXGeometry.ONXPoint(0.0, 0.0)).toBoundingBox()
    }
}
