/*
 * Immutable display data for one imagery option: a name, a description, a drawable resource icon
 * and three status flags.
 */
package com.galrotra.galrotra.basemaps.lms.ui.imagery.state

import androidx.annotation.DrawableRes

data class BasemapImageryState(
    val name: String,
    val description: String,
    @DrawableRes val iconId: Int,
    val isEnabled: Boolean,
    val isAvailable: Boolean,
    val shouldUpsell: Boolean
)
