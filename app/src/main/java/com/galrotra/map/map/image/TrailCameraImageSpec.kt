/*
 * Describes a trail camera image; the private direction still counts in data-class equality and
 * hashing.
 */
package com.galrotra.map.map.image

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection

data class TrailCameraImageSpec(
    private val direction: CompassDirection?,
    val bgColor: RGBAColor,
    val fgColor: RGBAColor
)
