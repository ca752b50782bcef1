/*
 * Creates Route markups with both dates set to the same moment and styling that defaults to normal
 * weight, solid style and purple.
 */
package com.galrotra.markups.data.entity.creators

import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.markups.data.entity.Route
import java.util.Date

object RouteCreator : MarkupCreator() {
    val defaultColor: RGBAColor = RGBAColor.PURPLE

    fun create(
        userId: String?,
        id: String,
        name: String,
        notes: String = "",
        lineWeight: LineWeight = LineWeight.NORMAL,
        style: LineStyle = LineStyle.SOLID,
        color: RGBAColor = defaultColor,
    ): Route {
        val now = Date()
        // A null user id becomes an empty owner string.
        return Route(id, userId.orEmpty(), name, notes, now, now, lineWeight, style, color)
    }

    /**
     * Gives an empty name and all default styling.
     */
    fun create(UUID: String, userUUID: String?): Route = create(userId = userUUID, id = UUID, name = "")
}
