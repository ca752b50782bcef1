package com.galrotra.galrotra.legend.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

/**
 * One entry of the map legend: the point of interest's icon, its label and the tint the map draws
 * it in.
 */
data class PoiIconData(
    @DrawableRes val iconRes: Int,
    @StringRes val iconLabel: Int,
    val iconTint: Color
)
