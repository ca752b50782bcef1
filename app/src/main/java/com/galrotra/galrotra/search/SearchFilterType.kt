/*
 * Lists the search filter categories, each with the label text it carries.
 */
package com.galrotra.galrotra.search

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

enum class SearchFilterType(val value: String) {
    ALL("All"),
    PLACES("Places"),
    CAMPING("Camping"),
    WATER("Water"),
    FISHING("Fishing"),
    SUPPLIES("Supplies"),
    POI("Points of Interest"),
    ROAD("Roads"),
    TRAIL("Trails"),
    GMU("GMUs"),
    PARKS("Parks"),
    PUBLIC_LANDS("Public Lands"),
    /**
     * This label is chosen by handleVerticalSpecificBehavior from four alternatives. Its result is
     * computed once, when the enum class initializes, and stays fixed afterwards.
     */
    FEATURED_TRAIL(
        handleVerticalSpecificBehavior(
            { "Featured Trails" },
            { "Guided Trails" },
            { "Featured Trails" },
            { "Fish things" }
        )
    ),
    MOTORIZED_TRAIL("Motorized Trails"),
    RIDING_AREA("Riding Areas"),
    PEAKS("Peaks"),
    PARKING("Parking"),
    SKI_AREAS("Ski Areas"),
    OTHER("Other")
}
