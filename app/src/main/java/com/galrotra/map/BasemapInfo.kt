package com.galrotra.map

/**
 * The basemaps the map can show.
 */
enum class BasemapInfo {
    TOPO,
    HYBRID,
    AERIAL,
}
