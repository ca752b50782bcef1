package com.galrotra.map.plugins

/**
 * Places in the map's layer stack that other layers are added below.
 */
enum class MapLayerFold {
    LAND_AREA,
    WAYPOINT,
}
