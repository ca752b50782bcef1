package com.galrotra.galrotra.sharing.domain

/** What a received share holds. */
enum class ShareType {
    MARKUP,
    ROUTE,
    ROUTE_AND_MARKUP,
    COLLECTION,
    LANDAREA,
    LOCATION_SESSION,
}
