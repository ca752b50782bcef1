/*
 * Lists the places the photo viewer can be opened from, each with an origin label and a
 * full-screen label.
 */
package com.galrotra.ui.analytics

/**
 * fullScreenOrigin defaults to origin, so the trail cam and trail report entries give the same
 * string for both. Only the card entries pass a second label, for example QUERY_CARD gives "query
 * card" and "query card photo viewer".
 */
enum class PhotoViewerOrigin(val origin: String, val fullScreenOrigin: String = origin){
    TRAIL_CAMS("trail cams"),
    TRAIL_CAM_PHOTO("trail cam photo"),
    TRAIL_CAMS_PHOTO_ARCHIVE("trail cams photo viewer delete"),
    TRAIL_CAMS_ALL_PHOTOS("trail cams all photos"),
    TRAIL_CAMS_NEXT_PHOTO("trail cams next photo"),
    TRAIL_CAMS_PREV_PHOTO("trail cams previous photo"),
    TRAIL_REPORT("trail report"),
    TRAIL_REPORT_PHOTO("trail report photo"),
    TRAIL_REPORT_NEXT_PHOTO("trail report next photo"),
    TRAIL_REPORT_PREV_PHOTO("trail report previous photo"),
    QUERY_CARD("query card", "query card photo viewer"),
    SKI_TOUR_REGION_CARD("region card", "region card photo viewer"),
    SKI_TOUR_ZONE_CARD("zone card", "zone card photo viewer"),
    SKI_TOUR_ROUTE_CARD("snowroute card", "snowroute card photo viewer"),
    TRAILHEAD_CARD("trailhead card", "trailhead card photo viewer"),

}
