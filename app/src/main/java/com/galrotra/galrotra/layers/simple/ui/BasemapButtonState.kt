package com.galrotra.galrotra.layers.simple.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The label chip under a basemap button. */
data class ChipLabelState(
    @StringRes val labelRes: Int,
    val isSelected: Boolean,
    val isOffroad: Boolean,
)

/** A basemap button of the quick drawer; [onClick] takes whether the basemap is now selected. */
data class BasemapButtonState(
    @DrawableRes val drawableRes: Int,
    val chipLabel: ChipLabelState,
    val onClick: (Boolean) -> Unit,
)
