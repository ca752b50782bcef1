/*
 * Holds one route row as RouteDao_Impl writes it, with fields in the same order as the route
 * table's columns.
 */
package com.galrotra.contentitem.data.localdata.db.route

import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXLineString

/**
 * The four bounds from topLatitude to leftLongitude are plain doubles bound directly, while
 * geometry, color, style, weight, elevation profile and permissions pass through converters first.
 */
data class RouteEntity(
    val routeKey: Long,
    val ulid: String,
    val userUuid: String,
    val sharedUserId: String?,
    val notes: String?,
    val geometry: ONXLineString?,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val isVisible: Boolean,
    val routeColor: RGBAColor,
    val style: LineStyle,
    val weight: LineWeight,
    val elevationProfile: ElevationProfile?,
    val permissions: MarkupPermissions
)
