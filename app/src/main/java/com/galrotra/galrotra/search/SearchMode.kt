package com.galrotra.galrotra.search

/**
 * What a search looks for: places by name or coordinates, private land owners, or map layers.
 */
enum class SearchMode {
    LOCATION,
    LANDOWNER,
    LAYERS,
}
