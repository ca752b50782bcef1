package com.galrotra.galrotra.utils.constants

import android.content.Context
import galrotra.hunt.R

/**
 * The kinds of markup the user creates. NONE stands for all of them (no filter). A line is
 * DISTANCE here and "line" in the markups' own type strings.
 */
enum class MarkupType(val value: String) {
    NONE(""),
    WAYPOINT("waypoint"),
    DISTANCE("line"),
    AREA("area"),
    TRACK("track"),
    ROUTE("route");

    /** The type's name as My Content's section headers show it; NONE reads "All". */
    fun getDisplayName(context: Context): String = context.getString(
        when (this) {
            NONE -> R.string.markup_type_all
            WAYPOINT -> R.string.markup_type_waypoints
            DISTANCE -> R.string.markup_type_lines
            AREA -> R.string.markup_type_areas
            TRACK -> R.string.markup_type_tracks
            ROUTE -> R.string.markup_type_routes
        },
    )

    companion object {
        /** The type named by a markup's (lowercase) type string, NONE for any other. */
        fun fromString(value: String?): MarkupType = entries.firstOrNull { it != NONE && it.value == value } ?: NONE

        /** Orders types as they are declared: waypoints, lines, areas, tracks, routes. */
        val comparator: Comparator<MarkupType> = compareBy { it.ordinal }
    }
}
