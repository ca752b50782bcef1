package com.galrotra.galrotra.mountainproject.ui.state

/**
 * The general kind of a climb feature, without the map's leaf and branch areas.
 */
enum class ClimbFeatureType {
    AREA,
    APPROACH,
}
