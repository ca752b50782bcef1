package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R

/**
 * This when is an expression with no else branch, so adding a MarkupType constant will not compile
 * until an icon is chosen here. PARCEL maps to a blank drawable.
 */
fun MarkupType.myContentIcon(): Int = when (this) {
    MarkupType.NONE -> R.drawable.ic_my_content
    MarkupType.WAYPOINT -> R.drawable.ic_waypoint_pin
    MarkupType.DISTANCE -> R.drawable.ic_line
    MarkupType.AREA -> R.drawable.ic_area
    MarkupType.TRACK -> R.drawable.ic_general_track
    MarkupType.ROUTE -> R.drawable.ic_create_route
    MarkupType.PARCEL -> R.drawable.blank
}
