package com.galrotra.galrotra.map.mapbox.layer

/**
 * The kinds of queried layers that the bottom sheet shows in their own rows.
 */
enum class LayerCategory {
    OWNER,
    HUNT_UNIT,
}
