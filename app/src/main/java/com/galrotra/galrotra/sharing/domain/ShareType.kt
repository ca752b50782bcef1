package com.galrotra.galrotra.sharing.domain

/** What a received share holds; [type] names it to the sharing service. */
enum class ShareType {
    MARKUP,
    ROUTE,
    ROUTE_AND_MARKUP,
    COLLECTION,
    LANDAREA,
    LOCATION_SESSION,
    ;

    val type: String get() = name
}
