package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.DestinationOrder

/** One stop as the preview lists it: its place in the order, its name and point. */
data class NavigationDestinationDisplayValues(
    val destinationOrder: DestinationOrder,
    val name: String?,
    val point: ONXPoint?,
)
