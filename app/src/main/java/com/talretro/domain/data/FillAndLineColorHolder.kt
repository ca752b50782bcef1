/*
 * Keeps a fill color and a line color together as one value.
 */
package com.talretro.domain.data

import com.galrotra.galrotra.common.RGBAColor

data class FillAndLineColorHolder(
    val fillColor: RGBAColor,
    val lineColor: RGBAColor
)
