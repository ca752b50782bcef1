package com.galrotra.geometry.utils

/**
 * How [polygonsIntersectSmart] tests two polygons: containment first and then edges, or only one
 * of them.
 */
enum class StrategyHint {
    Auto,
    EdgesOnly,
    ContainmentOnly
}
