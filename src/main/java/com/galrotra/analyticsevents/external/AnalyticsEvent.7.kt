package com.galrotra.analyticsevents.external

import com.galrotra.common.utils.isNotNullNorBlank

/**
 * Each event is a fixed name plus string key/value pairs. Subclasses choose both in their
 * superclass call. properties is private, so the pairs can't be read back from outside this class.
 */
open class AnalyticsEvent(val eventName: String, private vararg val properties: Pair<String, String>): MParticleEvent {

    enum class MarkupCrudAction { CREATE, EDIT }
    enum class MarkupCrudOrigin(val value: String) {
        BULK_DELETE("bulk delete"),
        CONTENT_COLLECTION_INFO_CARD("content collection info card"),
        CONTENT_COLLECTION_MARKUP_MENU("content collection markup menu"),
        DEEPLINK("deeplink"),
        IMPORTED_CONTENT_CARD("imported content card"),
        LANDSCAPE_WAYPOINT_BUTTON("landscape waypoint button"),
        MARKUP_EDIT_CARD("markup edit card"),
        MARKUP_INFO_CARD_EDIT("markup info card edit"),
        MARKUP_INFO_CARD_SHARE("markup info card share"),
        MARKUP_INFO_CARD_ADD_FOLDER("markup info card add to folder"),
        MARKUP_INFO_CARD_TRIM("markup info card trim"),
        MARKUP_INFO_CARD("markup info card"),
        MARKUP_INFO_CARD_ROUTE_TO("markup info card route to"),
        MAP_LONG_PRESS("map long press"),
        MY_CONTENT_ADD_PHOTO("my content add photo"),
        MY_CONTENT_DELETE("my content delete"),
        MY_CONTENT_EDIT("my content edit"),
        MY_CONTENT_MARKUP_MENU("my content markup menu"),
        MY_CONTENT_SELECT_MODE("my content select mode"),
        MY_CONTENT_TRIM("my content trim"),
        MY_CONTENT_SHARE("my content share"),
        MY_CONTENT_ADD_FOLDER("my content add to folder"),
        MY_CONTENT_GROUP_HEADER_MENU("my content group header menu"),
        QUERY_CARD("query card"),
        QUERY_CARD_CONTENT_SELECT_MODE("query card content select mode"),
        QUERY_CARD_EDIT("query card edit"),
        QUERY_CARD_ADD_PHOTO("query card add photo"),
        QUERY_CARD_ADD_WAYPOINT("query card add waypoint"),
        QUERY_CARD_MARKUP_MENU("query card markup menu"),
        QUERY_CARD_ROUTE_TO("query card route to"),
        SHARE_CONTENT_SELECT_MODE("share content select mode"),
        TOOLS_ADD_AREA("tools add area"),
        TOOLS_ADD_LINE("tools add line"),
        TOOLS_ADD_PHOTO("tools add photo"),
        TOOLS_ADD_WAYPOINT("tools add waypoint"),
        TOOLS_MARK_MY_LOCATION("tools mark my location"),
        TOOLS_ROUTE_BUILDER("tools build route"),
        IMPORT_RANGE_FINDER("import from range finder"),
        COMPASS_MODE_RANGE_WAYPOINT("compass mode range waypoint"),
        RICH_CONTENT_CARD_ADD_PHOTO("rich content card add photo"),
        RICH_CONTENT_CARD_ADD_WAYPOINT("rich content card add waypoint"),
        RICH_CONTENT_CARD_ROUTE_TO("rich content card route to"),
        SHARED_MARKUP_CLONING("shared markup cloning"),
        TRACK_TRACKING("tracking"),
        TRACK_ROUTING("routing"),
        MY_CONTENT_FAVORITE_LIST("my content favorite list"),
        MANAGE_ACCESS_LIST("manage access"),
        WATCH("watch"),
        LAND_AREA_INFO("land area info card"),
        /**
         * Its value uses an underscore, unlike the space-separated values around it. fromString
         * needs that exact text.
         */
        ANDROID_AUTO("android_auto"),
        TRAILHEAD_CARD("trailhead card"),
        LOCATION_SHARING_INITIATE("location sharing initiate"),
        SHARE_RECEIVE_CARD("share receive card");

        /**
         * Always uses the key "origin", which matches the key MarketingOrigin.toPropertyPair and
         * several events below use.
         */
        fun toPropertyPair(): Pair<String, String> = "origin" to value

        companion object {
            /**
             * Matches on the sent value, not the constant name. Returns null when nothing matches.
             * If two constants shared a value, the first declared would win.
             */
            fun fromString(string: String) = MarkupCrudOrigin.values().firstOrNull { it.value == string }
        }
    }

    /**
     * Properties are built once, in the superclass constructor call, from the constructor
     * arguments. A null entityID or groupType becomes "", so the filter below drops it instead of
     * sending an empty value.
     */
    class MapVisibilityToggled(
        private val visibility: Visibility,
        private val entityID: String?,
        private val entityType: String,
        private val groupType: GroupType?,
        private val origin: MarketingOrigin,
        private val count: Int?
    ) : AnalyticsEvent(
        "map_visibility_toggled",
        // Properties with blank values are left out of the event.
        *listOf(
            "visibility" to visibility.propertyName,
            "entity_uuid" to (entityID ?: ""),
            "entity_type" to entityType,
            "type" to (groupType?.propertyName ?: ""),
            "origin" to (origin.eventName ?: origin.propertyName),
            "markup_count" to count.toString()
        ).filter { it.second.isNotNullNorBlank() }.toTypedArray()
    ) {

        // Boolean shortcut for callers: true maps to ENABLED and false to DISABLED. groupType and
        // count default to null, which leaves "type" out of the event.
        constructor(
            visibility: Boolean,
            entityID: String?,
            entityType: String,
            groupType: GroupType? = null,
            origin: MarketingOrigin,
            count: Int? = null
        ) : this(
            if (visibility) Visibility.ENABLED else Visibility.DISABLED,
            entityID,
            entityType,
            groupType,
            origin,
            count
        )

        // These strings are the sent "visibility" values.
        enum class Visibility(val propertyName: String) {
            ENABLED("enabled"),
            DISABLED("disabled"),
        }

        // propertyName is what goes out under the "type" key.
        enum class GroupType(val propertyName: String) {
            COLLECTION("content_collection"),
            MARKUP("markup"),
            MULTI_SELECT("multi_selection"),
            MARKUP_TYPE_GROUP("markup_type_group")
        }

        enum class EntityType(val propertyName: String) {
            MARKUP_COLLECTION("markup collection")
        }
    }

    /**
     * propertyName is what toPropertyPair sends. MapVisibilityToggled sends eventName instead,
     * when one is set. Strings repeat across constants: "map view" is LAND_AREAS_MAP_VIEW's
     * propertyName and MAP_INTERACTION's eventName. So a received string cannot always be mapped
     * back to one constant.
     */
    enum class MarketingOrigin(val propertyName: String, val eventName: String? = null) {
        MAIN_MENU("hamburger menu"),
        ALL_CONTENT_LIST("all_content_list", "all content list"),
        CONTENT_COLLECTION("content_collection", "content collection"),
        CONTENT_COLLECTION_DETAIL("content_collection_detail", "folder"),
        FULL_CONTENT_COLLECTION_LIST("full_content_collection_list", "content collection list"),
        CONTENT_COLLECTION_SELECTOR("content_collection_selector", "content collection selector"),
        CONTENT_COLLECTION_MARKUP_ICON("content_collection_markup_icon", "content collection markup icon"),
        CONTENT_COLLECTION_MARKUP_MENU("content_collection_markup_menu", "content collection markup menu"),
        MY_CONTENT_MARKUP_ICON("my_content_markup_icon", "my content markup icon"),
        MY_CONTENT_SELECT_MODE_ICON("my_content_select_mode_icon", "my content select mode icon"),
        MY_CONTENT_MARKUP_MENU("my_content_markup_menu", "my content markup menu"),
        MY_CONTENT_SELECT_MODE_BUTTON("my_content_select_mode_button", "my content select mode button"),
        QUERY_CARD_MARKUP_ICON("query_card_markup_icon", "query card markup icon"),
        QUERY_CARD_MARKUP_MENU("query_card_markup_menu", "query card markup menu"),
        MARKUP_CREATE_CARD("markup_create_card"),
        MARKUP_EDIT_CARD("markup_edit_card"),
        MARKUP_INFO_CARD_CHECKBOX("markup_info_card_checkbox", "markup info card checkbox"),
        MARKUP_TYPE_CONTENT_LIST("markup_type_content_list", "markup type content list"),
        MARKUP_VIEW_CARD("markup_view_card", "markup info card"),
        MY_CONTENT_LIST("my_content_list", "my content"),
        CONTENT_SELECT_CARD("content_select_card", "my content select mode"),
        MARKUP_LIST_ITEM_MENU("markup_list_item_menu"),
        MARKUP_LIST_ITEM_ICON("markup_list_item_icon"),
        FEATURE_QUERY_CARD("feature_query_card", "query card"),
        COMPASS_MODE("compass mode"),
        COMPASS_BUTTON("compass button"),
        LOCATION_BUTTON("location button"),
        COMPASS_MODE_LOCATION_BUTTON("compass mode location button"),
        MAP_INTERACTION("map interaction", "map view"),
        MAP_EDIT_CARD("map edit card"),
        OFFLINE_MAPS_MENU("menu"),
        OFFLINE_MAPS_ICON("icon"),
        OFFLINE_MAPS_DEFINITION_SAVED("definition saved"),
        OFFLINE_MAPS_CREATE_FLOW("create new offline map"),
        IMPORTED_CONTENT_CARD("imported_content_card", "imported content card"),
        DEEPLINK("deeplink", "direct link"),
        MAP_MODE("mode card"),
        BASEMAP_CARD("basemap menu"),
        MAP_LEGEND("map legend"),
        COLLECTION_ONLY_SHOW_TOGGLE("content collection only show toggle"),
        MY_CONTENT_ICON("my content icon"),
        MY_CONTENT_GROUP_HEADER_MENU("my content group header menu"),
        MY_GARAGE_VEHICLE("my garage vehicle"),
        UNKNOWN("unknown"),
        SHARE("share"),
        SHARE_NEARBY_INSTRUCTIONS_CARD("share nearby instructions card"),
        SHARE_NEARBY_ERROR_CARD("share nearby error card"),
        SHARE_NEARBY_SELECTION_CARD("share nearby selection card"),
        SHARE_NEARBY_DISCOVERY_CARD("share nearby discovery card"),
        NEXT("next"),
        BACK("back"),
        ALLOW_PROMPT("allow prompt"),
        TRY_AGAIN("try again"),
        LAND_AREAS_MAP_VIEW("map view"),
        LAND_AREAS_PREVIEW_LIST("my content land area preview list"),
        LAND_AREAS_ALL_LIST("my content land area all list"),
        LAND_AREAS_INFO_CARD("land area info card"),
        LAND_AREAS_MARKUP_DETAIL_CARD("markup info card"),
        QUERY_CARD_ADD_LAND_AREA("query card add land area", "query card add land area"),
        MARKUP_DETAILS_CARD_LAND_AREAS_BUTTON("markup info card land area button"),
        MANAGE_ACCESS("manage access"),
        COLLECTION_MANAGE_CONTENT("content collection manage content"),
        LAND_AREA_MANAGE_CONTENT("land area manage content"),
        LAND_AREA_SELECT_MODE("land area select mode"),
        MY_CONTENT("my content"),
        CONTENT_FILTER("content filter");


        /**
         * Sends propertyName even when eventName is set. For ALL_CONTENT_LIST that is
         * "all_content_list", not "all content list".
         */
        fun toPropertyPair(): Pair<String, String> = "origin" to propertyName

        companion object {
            /**
             * valueOf matches the constant name, such as "MAP_MODE", not propertyName. An
             * unmatched name throws IllegalArgumentException, and only null falls back to UNKNOWN.
             */
            fun fromName(name: String?) = if (name != null) valueOf(name) else UNKNOWN
        }
    }


    object MenuFriendRefer : AnalyticsEvent("menu_friend_refer")
    /**
     * origin is a free string here rather than a MarkupCrudOrigin or MarketingOrigin, so no value
     * set limits it.
     */
    class MilestoneChecklistOpenedEvent(origin:String) : AnalyticsEvent("milestone_checklist_opened",
        "origin" to origin)
    class MilestoneChecklistTaskCompletedEvent(taskType:String) : AnalyticsEvent(
        "milestone_checklist_task_completed", "task" to taskType
    )
    class MilestoneChecklistTaskStartedEvent(taskType:String) : AnalyticsEvent(
        "milestone_checklist_task_started", "task" to taskType
    )
    /**
     * Forwards the caller's pairs unchanged and in order. The event carries exactly the keys in
     * the array, and none if it is empty.
     */
    class MountainProjectEvent(properties: Array<Pair<String, String>>) : AnalyticsEvent(
        "queried_map_mtn_project", *properties)
    enum class MoveMethod(val value: String) {
        METHOD_COORDINATES("coordinates"),
        METHOD_MANUAL("manual"),
        METHOD_HISTORICAL_MAP_ICON("historical map icon"),
        METHOD_HISTORICAL_LIST("historical list"),
        UNKNOWN("unknown")
    }

    class MultiqueryResultSelected(name: String, type: String, id: String) : AnalyticsEvent(
        "multi_query_result_selected", "name" to name, "selection_type" to type,
        "rich_content_feature_id" to id)
    /**
     * Numbers and booleans go out as text, for example count 3 becomes "3" and hasTrails true
     * becomes "true".
     */
    class MultiqueryViewed(count: Int, hasTrails: Boolean, hasMarkups: Boolean) : AnalyticsEvent(
        "multi_query_viewed", "count" to count.toString(), "has_rc_trails" to hasTrails.toString(),
        "has_markups" to hasMarkups.toString())
    object MyContentOpened : AnalyticsEvent("my_content_opened")
    class MyContentTabSelected(tabName: String) : AnalyticsEvent("my_content_tab_viewed",
        "tab_name" to tabName)
    /**
     * The key "origin" carries origin.type, either "settings" or "dialog".
     */
    class NavigationAppDefault(origin: NavAppOrigin, navApp: String) : AnalyticsEvent(
        "navigation_app_default", "nav_app" to navApp, "origin" to origin.type) {
        companion object {
            enum class NavAppOrigin(val type: String) {
                SETTINGS("settings"), DIALOG("dialog")
            }
        }
    }

    /**
     * Unlike MapVisibilityToggled, nothing is filtered here. Defaulted fields are still sent, as
     * "" or "false", so every event carries all six keys.
     */
    class NavigationRequested(origin: String, firstResultName: String = "",
                              firstResultType: String = "", richContent: Boolean = false,
                              latLong: String = "", orientation: String):
        AnalyticsEvent("navigation_requested", "origin" to origin,
            "first_result_name" to firstResultName,
            "first_result_type" to firstResultType, "rich_content" to richContent.toString(),
            "lat_long" to latLong, "orientation" to orientation)
    class NavigationRouteArrival(orientation: String) : AnalyticsEvent("navigation_route_arrival",
        "orientation" to orientation)
    class NavigationRouteDirections(orientation: String) : AnalyticsEvent(
        "navigation_route_directions", "orientation" to orientation)

}
