package com.galrotra.galrotra.search

/**
 * What a search result is: a place with rich content, an address, or another kind of place.
 */
enum class SearchResultCategory {
    RICH_CONTENT,
    ADDRESS,
    OTHER,
}
