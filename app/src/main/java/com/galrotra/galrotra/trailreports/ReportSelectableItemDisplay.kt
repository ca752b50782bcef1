/*
 * Implements SelectableItem for report choices and adds an optional RideType to the key, text,
 * icon and image URL.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.ui.compose.customcomposables.buttons.SelectableItem

data class ReportSelectableItemDisplay(
    override val key: String,
    override val text: Any,
    override val icon: Int? = null,
    override val imageUrl: String? = null,
    val rideType: RideType? = null,
) : SelectableItem
