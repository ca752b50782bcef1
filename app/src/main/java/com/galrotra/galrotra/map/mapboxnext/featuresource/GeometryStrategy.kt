package com.galrotra.galrotra.map.mapboxnext.featuresource

/** Where a markup feature's geometry is read from: the markup itself (Default) or one of its stored forms. */
enum class GeometryStrategy {
    Default,
    GeoJson,
    Wkb,
    Json
}
