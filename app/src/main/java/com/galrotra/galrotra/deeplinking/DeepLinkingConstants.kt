/*
 * Turns an incoming link into a Destination with its values. fromUri first collects every query
 * value whose name matches a Parameter key, then reads the path: for the app's own scheme the host
 * names the destination and the first path segment becomes SUB_DESTINATION; for a web map link the
 * third segment names it and later segments give an id. Path values are added last, so they
 * replace query values under the same key. The result is stored on the enum constant itself, so it
 * stays there until the next fromUri call that picks the same destination.
 */
package com.galrotra.galrotra.deeplinking

import android.net.Uri

/**
 * The app's deep links: the screens a link opens ([Destination]) and the values it carries
 * ([Parameter], by their query keys). A link names its destination as the host of the app's own
 * scheme (`galrotra://weather`, `galrotra://map_preview?latitude=…`, a path segment after it is its
 * sub-destination), or is a web map share link
 * (`https://webmap.mapmaker.example/backcountry/map/trailhead/{kgId}?link_id=…`).
 */
object DeepLinkingConstants {
    /**
     * Compared exactly with the link's scheme; any other scheme falls through to the web map
     * check.
     */
    const val SCHEME = "galrotra"
    /**
     * Matched exactly against the link's host, with no check of its scheme.
     */
    const val WEB_MAP_HOST = "webmap.mapmaker.example"

    /**
     * Each key is the query name it reads; a query name that matches no key is dropped when a link
     * is parsed.
     */
    enum class Parameter(val key: String) {
        SUB_DESTINATION("sub_destination"),
        UUID("uuid"),
        TOOLTIPS_SETUP_SELECTION("setup_selection"),
        DURATION("duration"),
        LEVEL("level"),
        SOURCE("source"),
        SEARCH_TYPE("type"),
        BLOG_POST_ID("post_id"),
        TRAIL_REPORTS_LINK("trail_reports"),
        SHARE_LINK_ID("link_id"),
        SHARE_ID("share_id"),
        SHARE_QUERY_LOCATION("query_location"),
        KG_ID("kg_id"),
        ID("trailId"),
        RICH_PLACE_ID("rich_place_id"),
        REGION_ID("region_id"),
        ZONE_ID("zone_id"),
        ROUTE_ID("route_id"),
        MODE("mode"),
        AREAS("areas"),
        ROUTES("routes"),
        APPROACHES("approaches"),
        URL_PATH("url"),
        LAYER_CARD("layer_card"),
        LAYER_ID("layer_id"),
        LATITUDE("latitude"),
        LONGITUDE("longitude"),
        ELEVATION("elevation"),
        ZOOM("zoom"),
        PITCH("pitch"),
        BEARING("bearing"),
        THREE_D("3d"),
        BASEMAP("basemap");

        companion object {
            /**
             * Linear search over all keys; an unknown key gives null, and fromUri then drops that
             * value.
             */
            fun fromKey(key: String): Parameter? = entries.firstOrNull { it.key == key }
        }
    }

    /**
     * A screen a link opens, by the name links give it ([path]). [parameters] are those of the
     * link being handled, set when it is parsed.
     */
    enum class Destination(val path: String) {
        OFFLINE_MAPS("offline_maps"),
        CONTENT("content"),
        TOOLS("tools"),
        TRACK("track"),
        MY_LAYERS("my_layers"),
        ACTIVITIES("activities"),
        ADD_PHOTO("add_photo"),
        ADD_WAYPOINT("add_waypoint"),
        BASEMAP("basemap"),
        PROFILE("profile"),
        WAYPOINT("waypoint"),
        RANGED_WAYPOINT("ranged_waypoint"),
        SHARE("share"),
        HELP("help"),
        TOOLTIPS("tooltips"),
        PICK_YOUR_PLAN("pick_your_plan"),
        PURCHASE("purchase"),
        SEARCH("search"),
        SUBSCRIPTION("subscription"),
        MAP_SETTINGS("map_settings"),
        MY_ACCOUNT("my_account"),
        RECENT_IMAGERY("recent_imagery"),
        ELITE_BENEFITS("elite_benefits"),
        LAYER("layer"),
        BLOG("blog"),
        REFERRAL("referral"),
        RESET_USER_LAYERS("reset_user_layers"),
        RETRIAL("retrial"),
        ELITE_TRIAL("elite_trial"),
        WEATHER("weather"),
        QUERY("query"),
        BIKE_ROUTE("bike-route"),
        HIKE_ROUTE("hike-route"),
        COORDINATE("coordinate"),
        TRAILHEAD("trailhead"),
        WATERFALL("waterfall"),
        GUIDEBOOK("guidebook"),
        MOUNTAIN_PROJECT("mountain_project"),
        SNOW_MODE("snow_mode"),
        TRAIL_MODE("trail_mode"),
        DIRT_MODE("dirt_mode"),
        REVIEW("review"),
        REVIEW_REQUEST("review_request"),
        RIDES("rides"),
        ALL_CONTENT("all_content"),
        MAP_PREVIEW("map_preview"),
        MAP_LEGEND("map_legend"),
        SPECIES_SELECTOR("species_selector"),
        ROUTE_BUILDER("route_builder"),
        TWO_D_MODE("2d_mode"),
        THREE_D_MODE("3d_mode"),
        VIEW_CONTENT("view_content"),
        MY_GARAGE("my_garage"),
        COMBINED_BASEMAP_LAYERS("combined_basemap_layers"),
        COMPASS_MODE("compass_mode"),
        LEARN("learn");

        /**
         * Enum constants are singletons, so this map is shared by every user of the constant and
         * is replaced by each fromUri call that returns it.
         */
        var parameters: Map<Parameter, String>? = null

        /** The bottom navigation's tabs: the bottom navigation opens them itself. */
        fun isBottomNavDestination(): Boolean = this in BOTTOM_NAV_DESTINATIONS

        companion object {
            private val BOTTOM_NAV_DESTINATIONS = setOf(OFFLINE_MAPS, CONTENT, TOOLS, TRACK)
            /**
             * The kinds of id a guidebook web link may carry in its fourth segment. Any other word
             * makes fromUri return null.
             */
            private val GUIDEBOOK_IDS = mapOf("route" to Parameter.ROUTE_ID, "region" to Parameter.REGION_ID, "zone" to Parameter.ZONE_ID)

            /** The destination [uri] opens, with its parameters; null for a link that names none. */
            fun fromUri(uri: Uri): Destination? {
                // Example: ?latitude=40.1&foo=1 gives {LATITUDE=40.1}. foo has no key, and a name
                // with no value is skipped by the mapNotNull.
                val query = uri.queryParameterNames.mapNotNull { name ->
                    Parameter.fromKey(name)?.let { key -> uri.getQueryParameter(name)?.let { key to it } }
                }.toMap()
                val segments = uri.pathSegments
                val (destination, fromPath) = when {
                    uri.scheme == SCHEME -> {
                        val destination = entries.firstOrNull { it.path == uri.host } ?: return null
                        destination to listOfNotNull(segments.firstOrNull()?.let { Parameter.SUB_DESTINATION to it })
                    }
                    // Both segments must match, in order. /backcountry/trailhead/1 and links on
                    // other hosts return null.
                    uri.host == WEB_MAP_HOST && segments.getOrNull(0) == "backcountry" && segments.getOrNull(1) == "map" -> {
                        // Example: /backcountry/map/trailhead/abc picks TRAILHEAD. A missing or
                        // unknown third segment returns null.
                        val destination = entries.firstOrNull { it.path == segments.getOrNull(2) } ?: return null
                        if (destination == GUIDEBOOK) {
                            // Example: /backcountry/map/guidebook/region/42 gives REGION_ID=42.
                            // /guidebook/peak/42 and /guidebook with nothing after it both return
                            // null.
                            val id = GUIDEBOOK_IDS[segments.getOrNull(3)] ?: return null
                            destination to listOfNotNull(segments.getOrNull(4)?.let { id to it })
                        } else {
                            // The fourth segment, when present, is the KG_ID.
                            // /backcountry/map/trailhead alone gives the destination with no id.
                            destination to listOfNotNull(segments.getOrNull(3)?.let { Parameter.KG_ID to it })
                        }
                    }
                    else -> return null
                }
                // A map plus a list of pairs keeps the later value on a clash. For example,
                // ?kg_id=1 on /trailhead/2 gives KG_ID=2.
                destination.parameters = query + fromPath
                return destination
            }
        }
    }
}
