package com.galrotra.galrotra.content

import com.galrotra.galrotra.markups.waypoints.ColorListItem
import com.galrotra.galrotra.markups.waypoints.TypeListItem

/**
 * What the content filter screen shows: the waypoint colours and types with their selection, the
 * photos-only choice and the users who shared markups.
 */
data class ContentFilterDisplay(
    val colors: List<ColorListItem>,
    val types: List<TypeListItem>,
    val hasPhotoOnly: Boolean,
    val sharedBy: List<FilterSharedByItem>,
)
