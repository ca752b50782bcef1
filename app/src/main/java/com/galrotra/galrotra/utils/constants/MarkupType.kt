package com.galrotra.galrotra.utils.constants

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

    companion object {
        /** The type named by a markup's (lowercase) type string, NONE for any other. */
        fun fromString(value: String?): MarkupType = entries.firstOrNull { it != NONE && it.value == value } ?: NONE

        /** Orders types as they are declared: waypoints, lines, areas, tracks, routes. */
        val comparator: Comparator<MarkupType> = compareBy { it.ordinal }
    }
}
