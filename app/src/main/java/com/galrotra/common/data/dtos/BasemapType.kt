package com.galrotra.common.data.dtos

/**
 * The car map's basemaps, in the order its preferences list them; `value` is the name shown.
 */
enum class BasemapType(val value: String) {
    SATELLITE("Satellite"),
    TOPO("Topo"),
    HYBRID("Hybrid"),
    ROADS("Roads"),
}
