/*
 * Pairs an amenity display with a route kind and maps that kind to its type string.
 */
package com.galrotra.galrotra.search

data class QuickSearchToggle(val display: AmenityDisplay, val entityType: QuickSearchEntityType) {
    fun toONXType(): String {
        // This when covers every enum constant, so adding a new route kind will not compile until
        // it gets a branch here.
        return when (entityType) {
            QuickSearchEntityType.HIKE_ROUTE -> "HIKE_BACKPACK"
            QuickSearchEntityType.OFFROAD_ROUTE -> "OVERLAND"
        }
    }
}
