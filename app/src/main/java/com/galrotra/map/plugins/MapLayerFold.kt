package com.galrotra.map.plugins

/**
 * Places in the map's layer stack that other layers are added below: each an empty layer of the
 * style with [layerId].
 */
enum class MapLayerFold(val layerId: String) {
    LAND_AREA("fold_land_area"),
    WAYPOINT("fold_waypoint"),
}
