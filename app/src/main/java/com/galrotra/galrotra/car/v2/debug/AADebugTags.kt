package com.galrotra.galrotra.car.v2.debug

/** The car screens' log tags. */
enum class AADebugTags {
    PLACE_LIST_NAVIGATION_SCREEN,
    TRAILS_PLACE_LIST_NAVIGATION_SCREEN,
    MY_CONTENT_PLACE_LIST_NAVIGATION_SCREEN,
    OFFLINE_BOUNDS_HANDLER,
    MY_CONTENT_TRACK_HANDLER,
    MY_CONTENT_LINE_HANDLER,
    ACTIVE_TRACK_LAYER_HANDLER,
    SEARCH_NEARBY_HANDLER,
}

/** The log tag of [tag], under the car app's prefix. */
fun getDebugTag(tag: AADebugTags): String = "AAv2:${tag.name}"

/** What switched the car map's camera to follow the user, for the logs. */
enum class AACameraToggleFollowSources {
    NAVIGATION_SCREEN_NAV,
    NAVIGATION_SCREEN_FOLLOW,
    MAP_ACTION_STRIP,
}

/** Which handler added a layer to the car map, for the logs. */
enum class AddLayerSource {
    OFFLINE_BOUNDS_HANDLER,
    MY_CONTENT_MARKUP_HANDLER,
    ACTIVE_TRACK_HANDLER,
}
