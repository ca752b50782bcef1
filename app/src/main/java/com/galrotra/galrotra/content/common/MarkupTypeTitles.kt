package com.galrotra.galrotra.content.common

import androidx.annotation.StringRes
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.R

/** The name of a kind of markup in My Content's lists, plural ("Waypoints"); all kinds for NONE. */
@StringRes
fun MarkupType.getDisplayTitle(): Int = when (this) {
    MarkupType.NONE -> R.string.markup_type_all
    MarkupType.WAYPOINT -> R.string.markup_type_waypoints
    MarkupType.DISTANCE -> R.string.markup_type_lines
    MarkupType.AREA -> R.string.markup_type_areas
    MarkupType.TRACK -> R.string.markup_type_tracks
    MarkupType.ROUTE -> R.string.markup_type_routes
    MarkupType.PARCEL -> R.string.content_saved_private_land
}
