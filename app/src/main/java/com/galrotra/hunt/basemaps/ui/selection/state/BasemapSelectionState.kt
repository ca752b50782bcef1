package com.galrotra.hunt.basemaps.ui.selection.state

import androidx.annotation.DrawableRes

/**
 * A basemap of the hunt basemaps screen: a user layer tagged "basemaps", selected while it is on.
 */
data class BasemapSelectionState(
    val id: String,
    val title: String,
    @DrawableRes val basemapImage: Int,
    val isLayerOn: Boolean,
    val hasAccess: Boolean,
    val marketingString: String,
)
