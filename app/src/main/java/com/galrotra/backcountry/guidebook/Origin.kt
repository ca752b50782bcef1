/*
 * Lists where guidebook navigation can start, each with a display string. MULTIQUERY reuses the
 * MAPTAP string, so the string alone cannot tell the two apart. GuideBookNavigation parcels an
 * Origin by its constant name, so renaming a constant breaks reading names that were already
 * written.
 */
package com.galrotra.backcountry.guidebook

enum class Origin(val origin: String) {
    SEARCH("search result"),
    DISCOVER("discover card"),
    DISCOVER_LOW_ANGLE("discover card low angle descent"),
    DISCOVER_ALL_LOW_ANGLE("discover card see all low angle descent"),
    MAPTAP("map tap"),
    MULTIQUERY(MAPTAP.origin), // currently there is no difference with multiquery and maptap
    REGION("region card"),
    REGION_ZONE_LIST("region card zones"),
    REGION_ROUTE_LIST("region card snowroutes"),
    ZONE("zone card"),
    ZONE_ROUTE_LIST("zone card snowroutes"),
    ROUTE("snowroute card"),
    ROUTE_NEARBY_ROUTE_LIST("snowroute card nearby snowroutes"),
    SNOTEL("snotel card"),
    DEEPLINK("share link"),
    MY_CONTENT_FAVORITE_LIST("my content favorite list"),
    TRAILHEAD("trailhead card"),
    ;

    companion object {
        /**
         * Built on first access; lets callers check whether an origin is one of the three discover
         * card variants.
         */
        val discoverOrigins by lazy { setOf(DISCOVER, DISCOVER_LOW_ANGLE, DISCOVER_ALL_LOW_ANGLE) }
    }
}
