/*
 * Turns a markup entity into the icon, background color and label string shown for it in the
 * content list. Waypoints take their drawable from the waypoint icon catalogue by icon name.
 * Tracks, lines, areas and routes take it from their type and wrap their own color. Any other
 * markup falls back to the waypoint drawable and label.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups.ui

import com.talretro.ui.attributes.waypoints.WaypointAttributes
import com.galrotra.common.ColorWrapper
import com.galrotra.common.asColorWrapper
import com.galrotra.common.wrap
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Route
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.shared.state.ContentIcon
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.myContentIcon
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor

/**
 * Holds only the waypoint icon lookup and keeps no state that changes between calls.
 */
class MarkupIconResolver(
    private val waypointAttributes: WaypointAttributes
) {

    /**
     * Checks the concrete subtype in order, and the first matching branch decides; for example a
     * Track gives its type's list icon, its own color and the track label.
     */
    operator fun invoke(markup: Markup): ContentIcon = when (markup) {
        is Waypoint -> ContentIcon(
            waypointAttributes
                .fetchWaypointIconByName(markup.icon)
                .drawableId,
            markup.getBackgroundColor(),
            R.string.waypoint_label
        )
        is Track -> ContentIcon(
            markup.type.myContentIcon(),
            markup.color.wrap(),
            R.string.track_label
        )
        is Line -> ContentIcon(
            markup.type.myContentIcon(),
            markup.color.wrap(),
            R.string.line_label
        )
        is Area -> ContentIcon(
            markup.type.myContentIcon(),
            markup.color.wrap(),
            R.string.area_label
        )
        is Route -> ContentIcon(
            markup.type.myContentIcon(),
            markup.color.wrap(),
            R.string.route_label
        )
        else -> ContentIcon(
            R.drawable.ic_my_content_waypoint,
            getDefaultBackgroundColor(markup),
            R.string.waypoint_label
        )
    }

    /**
     * Gives a Waypoint its own background color and any other markup the platform black color
     * resource.
     */
    private fun getDefaultBackgroundColor(markup: Markup): ColorWrapper = when (markup) {
        is Waypoint -> markup.getBackgroundColor()
        else -> android.R.color.black.asColorWrapper()
    }
}
