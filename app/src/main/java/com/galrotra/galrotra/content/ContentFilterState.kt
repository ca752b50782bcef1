package com.galrotra.galrotra.content

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair
import com.galrotra.galrotra.people.OtherAccountInfo

/**
 * State for managing active filters applied to content markups.
 *
 * This data class holds the state of all filter criteria including selected user,
 * types, colors, waypoint properties, and photo-only filters.
 */
data class ContentFilterState(
    val sharedByUsers: List<OtherAccountInfo> = listOf(),
    private val markups: List<Markup> = listOf(),
    val hasPhotoOnly: Boolean = false,
    val selectedColors: List<RGBAColor> = listOf(),
    val waypointColors: Set<WaypointRGBAColorPair> = setOf(),
    val selectedUser: String = "",
    private val sharedUsers: List<String> = listOf(),
    val selectedTypes: List<String> = listOf(),
    val waypointTypes: Set<WaypointIcon> = setOf(),
)
