/*
 * Lists the content item kinds, each paired with a lowercase type string.
 */
package com.talretro.domain.data

enum class ContentItemType(val type: String) {
    WAYPOINT("waypoint"),
    ROUTE("route"),
    TRACK("track"),
    AREA("area"),
    COLLECTION("collection"),
    DISTANCE("distance")
}
