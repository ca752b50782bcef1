/*
 * Immutable data for one basemap choice: its name, its preview drawable and whether it is
 * selected.
 */
package com.galrotra.galrotra.basemaps.lms.ui.selection.state

import androidx.annotation.DrawableRes

data class BasemapSelectionState(
    val name: String,
    @DrawableRes val previewImage: Int,
    val isSelected: Boolean,
    private val isAvailable: Boolean
)
