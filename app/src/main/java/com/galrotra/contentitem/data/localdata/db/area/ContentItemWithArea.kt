/*
 * Result shape that AreaDao's joins fill, mixing area fields (shape, bounds, style) with
 * content_item fields (name, timestamps, sync flags). It is not a table of its own.
 */
package com.galrotra.contentitem.data.localdata.db.area

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPolygon
import kotlinx.datetime.Instant

/**
 * geometry is nullable so the same class can hold rows from queries that skip that column. The
 * embedded permission and style objects map each of their own fields to a column in the row.
 */
data class ContentItemWithArea(
    val uuid: String,
    val userUUID: String,
    val name: String,
    val notes: String,
    val geometry: ONXPolygon?,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val createdAt: Instant,
    val updatedAt: Instant,
    val isVisible: Boolean,
    val hasBeenShared: Boolean,
    val isOnServer: Boolean,
    val deleted: Boolean,
    val isAheadOfServer: Boolean,
    /**
     * Permissions Embedded Object.
     */
    @Embedded val permissions: MarkupPermissions,
    @Embedded val weight: LineWeight,
    @Embedded val style: LineStyle,
    @Embedded @ColumnInfo(name = "line_color") val lineColor: RGBAColor,
    @Embedded @ColumnInfo(name = "fill_color") val fillColor: RGBAColor,
    val lastUpdatedOnServer: Instant?
)
