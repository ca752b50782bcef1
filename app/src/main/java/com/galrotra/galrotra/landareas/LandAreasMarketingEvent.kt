/*
 * Defines the marketing analytics events raised by the land areas feature. Each subclass fixes an
 * event name, an optional marketing origin and a flat list of string key/value properties, all
 * computed from its constructor arguments when the event is built. Callers only read eventName,
 * origin and additionProperties.
 */
package com.galrotra.galrotra.landareas

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType

sealed class LandAreasMarketingEvent(
    val eventName: String,
    val origin: AnalyticsEvent.MarketingOrigin? = null,
    val additionProperties: List<Pair<String, String>> = emptyList()
) {
    companion object

    /**
     * Every count comes from entities, and a null list reports 0 for all of them. For example,
     * [WAYPOINT, TRACK, WAYPOINT] gives total 3, waypoint 2, track 1 and area 0. DISTANCE entries
     * are reported under line_count.
     */
    data class LandAreaInfoCardOpened(
        val landAreaUUID: String,
        val landAreasOrigin: LandAreasOrigin,
        val entities: List<MarkupType>?,
        val userPermission: LandAreaUserPermission,
        val userAccessCount: Int
    ) : LandAreasMarketingEvent(
        eventName = "land_area_info_card_opened",
        origin = landAreasOrigin.marketingOrigin,
        additionProperties = listOf(
            "entity_uuid" to landAreaUUID,
            "total_content_count" to (entities?.count() ?: 0).toString(),
            "waypoint_count" to (entities?.count { it == MarkupType.WAYPOINT } ?: 0).toString(),
            "track_count" to (entities?.count { it == MarkupType.TRACK } ?: 0).toString(),
            "area_count" to (entities?.count { it == MarkupType.AREA } ?: 0).toString(),
            "line_count" to (entities?.count { it == MarkupType.DISTANCE } ?: 0).toString(),
            "route_count" to (entities?.count { it == MarkupType.ROUTE } ?: 0).toString(),
            "user_permission" to userPermission.value,
            "user_access_count" to userAccessCount.toString(),
        )
    )

    /**
     * The visibility value is the word "enabled" or "disabled", not a boolean. entity_type is
     * always the literal "land area".
     */
    data class LandAreaMapVisibilityToggled(
        val landAreaUUID: String,
        val landAreasOrigin: LandAreasOrigin,
        val visible: Boolean,
    ) : LandAreasMarketingEvent(
        eventName = "map_visibility_toggled",
        origin = landAreasOrigin.marketingOrigin,
        additionProperties = listOf(
            "entity_uuid" to landAreaUUID,
            "entity_type" to "land area",
            "visibility" to if (visible) "enabled" else "disabled"
        )
    )

    /**
     * No origin is passed, so origin stays null for this event.
     */
    data class LandAreaTabChanged(
        val tabName: String
    ) : LandAreasMarketingEvent(
        eventName = "land_area_tab_changed",
        additionProperties = listOf(
            "tab_name" to tabName
        )
    )

}
