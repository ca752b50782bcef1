package com.galrotra.backcountry.common.analytics.model

/**
 * The places in a backcountry query card that a purchase can start from.
 */
enum class BackcountryAnalyticsOrigin(val originName: String) {
    CONDITIONS("query card trail reports"),
    NEARBY("query card nearby routes"),
    SKI_TOUR_REGION_CARD("query card region"),
    SKI_TOUR_REGION_ROUTE_LIST("query card region snowroutes"),
    SKI_TOUR_ROUTE_CARD("query card"),
    SKI_TOUR_ROUTE_NEARBY_ROUTE_LIST("query card nearby snowroutes"),
    SKI_TOUR_ZONE_CARD("query card zone"),
    SKI_TOUR_ZONE_ROUTE_LIST("query card zone snowroutes"),
}
