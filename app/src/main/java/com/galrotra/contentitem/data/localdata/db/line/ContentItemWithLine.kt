/*
 * Combines a line's own fields with its content item's name, created and updated times, and sync
 * and deletion flags into the single type that LineDao's read queries return.
 */
package com.galrotra.contentitem.data.localdata.db.line

import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXLineString

import kotlinx.datetime.Instant

/**
 * The four latitude and longitude fields hold the line's bounding edges, kept apart from geometry,
 * which may be null.
 */
data class ContentItemWithLine(
    val uuid: String,
    val userUUID: String,
    val name: String,
    val notes: String,
    val geometry: ONXLineString?,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val created: Instant,
    val updated: Instant,
    val isVisible: Boolean,
    val hasBeenShared: Boolean,
    val isOnServer: Boolean,
    val isDeleted: Boolean,
    val isAheadOfServer: Boolean,
    val permissions: MarkupPermissions,
    val weight: LineWeight,
    val style: LineStyle,
    val lineColor: RGBAColor,
    val lastUpdatedOnServer: Instant?,
)
