/*
 * Gives the titles of content list section headers: a creation date in the shared display format
 * for date groups, and a fixed English name for each markup type.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.utils.displayDate
import java.util.Date

/** A date group's header, "Mar 15, 2024". */
internal fun Date.formatMarkupCreateDate(): String = displayDate

/**
 * Same text as the markup date header.
 */
internal fun Date.formatRouteCreateDate(): String = displayDate

/** A type group's header, as the routes' "Routes". */
internal fun MarkupType.getDisplayTitle(): String = when (this) {
    MarkupType.WAYPOINT -> "Waypoints"
    MarkupType.DISTANCE -> "Lines"
    MarkupType.AREA -> "Areas"
    MarkupType.TRACK -> "Tracks"
    MarkupType.ROUTE -> "Routes"
    MarkupType.PARCEL -> "Private land"
    MarkupType.NONE -> "All"
}
