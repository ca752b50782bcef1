/*
 * Holds a route as a Markup the way RouteCreator builds it, from an id, owner, name, notes, dates
 * and line styling, with every other field defaulted. The defaults give an empty GeoJSON object
 * and all four bounds at 0.0. They also mark the route as already on the server and not ahead of
 * it, the reverse of the Waypoint and ParcelDto defaults.
 */
package com.galrotra.markups.data.entity

import com.google.gson.JsonObject
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import java.util.Date

/**
 * A saved route in the markup form, made from its description; its points are kept by the
 * routing service, not in [geoJson].
 */
data class Route(
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val created: Date,
    override val updated: Date,
    val weight: LineWeight,
    val style: LineStyle,
    val color: RGBAColor,
    override val geoJson: JsonObject = JsonObject(),
    override val topLatitude: Double = 0.0,
    override val bottomLatitude: Double = 0.0,
    override val rightLongitude: Double = 0.0,
    override val leftLongitude: Double = 0.0,
    override val isSelected: Boolean = false,
    override val hasBeenShared: Boolean = false,
    override val isOnServer: Boolean = true,
    override val isDeleted: Boolean = false,
    override val isAheadOfServer: Boolean = false,
    override val waypointColor: RGBAColor? = null,
    override val permissions: MarkupPermissions? = null,
    override val lastUpdatedOnServer: Date? = null,
) : Markup {
    /**
     * Fixed to ROUTE on every instance; not stored, so it is not part of equals.
     */
    override val type: MarkupType get() = MarkupType.ROUTE
}
