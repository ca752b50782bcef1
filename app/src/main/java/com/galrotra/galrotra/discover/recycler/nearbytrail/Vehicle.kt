/*
 * Lists four vehicle kinds; declaration order fixes each constant's ordinal.
 */
package com.galrotra.galrotra.discover.recycler.nearbytrail

enum class Vehicle {
    DIRT_BIKE,
    ATV,
    SXS,
    OVERLAND
}
