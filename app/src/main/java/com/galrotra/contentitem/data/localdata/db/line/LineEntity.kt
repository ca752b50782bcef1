/*
 * Holds a line's geometry, bounding latitudes and longitudes, color, weight, style, visibility,
 * sharing and permissions; it has no name or created and updated times, which ContentItemWithLine
 * carries instead.
 */
package com.galrotra.contentitem.data.localdata.db.line

import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXLineString

import kotlinx.datetime.Instant

/**
 * lineKey defaults to 0, so callers may build a line without one.
 */
data class LineEntity(
    val lineKey: Long = 0,
    val uuid: String,
    val userUUID: String,
    val notes: String,
    val geometry: ONXLineString?,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val isVisible: Boolean,
    val hasBeenShared: Boolean,
    val lineColor: RGBAColor,
    val weight: LineWeight,
    val style: LineStyle,
    val permissions: MarkupPermissions,
    val lastUpdatedOnServer: Instant?,
)
