package com.galrotra.galrotra.layers.simple.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The label chip under a basemap button. */
data class ChipLabelState(
    @StringRes val labelRes: Int,
    val isSelected: Boolean,
    val isOffroad: Boolean,
) {
    /** The quick drawer reads the label and its selection under these names. */
    @get:StringRes
    val titleRes: Int get() = labelRes
    val selected: Boolean get() = isSelected
}

/**
 * A basemap button of the quick drawer; [onClick] takes whether the tap came from the quick drawer
 * (the view model hands it on as `isFromQuickDrawer`).
 */
data class BasemapButtonState(
    @DrawableRes val drawableRes: Int,
    val chipLabel: ChipLabelState,
    val onClick: (Boolean) -> Unit,
) {
    /** The quick drawer reads the picture, the chip and the click under these names. */
    @get:DrawableRes
    val basemapDrawableRes: Int get() = drawableRes
    val chipLabelState: ChipLabelState get() = chipLabel
    val basemapButtonClickHandler: (Boolean) -> Unit get() = onClick
}
