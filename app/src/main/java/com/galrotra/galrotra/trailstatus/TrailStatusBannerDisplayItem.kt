package com.galrotra.galrotra.trailstatus

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * Static description of display item for trail status banner
 */
data class TrailStatusBannerDisplayItem(
    val backgroundColor: Color,
    @DrawableRes val statusIcon: Int,
    @StringRes val status: Int,
    val statusTextColor: Color,
    @StringRes val reported: Int,
    /** The days since the report, the argument of [reported]. */
    val daysAgo: Int,
    val reportedTextColor: Color
)
