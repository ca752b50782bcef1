package com.galrotra.hunt.basemaps.ui.imagery.state

import androidx.annotation.DrawableRes

/**
 * An imagery toggle of the hunt basemaps screen: a user layer tagged "basemap-toggles", enabled
 * while it is on.
 */
data class BasemapImageryState(
    val id: String,
    val title: String,
    val subtitle: String,
    @DrawableRes val icon: Int,
    val isLayerOn: Boolean,
    val hasAccess: Boolean,
    val isAvailableOffline: Boolean,
    val showUpsell: Boolean,
    val marketingString: String,
)
