package com.galrotra.galrotra.search

/**
 * The amenities a quick search toggle looks for.
 */
enum class AmenityDisplay {
    WATERFALLS,
    WILDFLOWERS,
    LAKES,
    MINES,
    SCENIC,
    DOG_FRIENDLY,
    LESS_CROWDED,
    HOT_SPRINGS,
    HIKING_ACCESS,
}
