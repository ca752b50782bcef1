/*
 * Background and foreground colours plus a private, nullable compass direction that still counts
 * in equality.
 */
package com.galrotra.map.plugins.image

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection

data class TrailCameraImageSpec(
    private val direction: CompassDirection?,
    val bgColor: RGBAColor,
    val fgColor: RGBAColor
)
