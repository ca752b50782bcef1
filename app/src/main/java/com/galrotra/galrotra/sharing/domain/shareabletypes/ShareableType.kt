package com.galrotra.galrotra.sharing.domain.shareabletypes

/** The kinds of content a share payload can carry. */
enum class ShareableType {
    COLLECTION,
    MARKUP,
    ROUTE,
    LANDAREA,
    LOCATION,
}
