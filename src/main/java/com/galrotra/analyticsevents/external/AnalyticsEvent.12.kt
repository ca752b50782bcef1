package com.galrotra.analyticsevents.external

import com.galrotra.common.migration.MarkupType

/**
 * An event is a name plus string key/value pairs. Every subclass converts its arguments to strings
 * before passing them up here.
 */
open class AnalyticsEvent(name: String, private vararg val properties: Pair<String, String>) : MParticleEvent {
    enum class ContributorPermission(val permission: String) {
        OWNER("owner"),
        VIEWER("viewer"),
        CONTRIBUTOR("contributor");

        companion object
    }

    enum class LocationSharingStatus(val value: String) {
        ACTIVE("active"),
        INACTIVE("inactive")
    }

    enum class LocationSharingType(val value: String) {
        GROUP("group"),
        VIEWER("viewer")
    }

    enum class ShareEntityType(val propertyValue: String) {
        MARKUP("markup"),
        /**
         * Values are sent as written, spaces included. ShareUnownedContentDisplayed sends
         * "content_collection" with an underscore, so the two values are distinct strings.
         */
        CONTENT_COLLECTION("content collection"),
        MAP_QUERY("map query"),
        LANDAREA("land area"),
        LOCATION_SESSION("location sharing"),
        FAVORITE("favorite");

        /**
         * Emits the same "entity_type" key that the share and stat card events build by hand.
         */
        fun toPropertyPair(): Pair<String, String> = "entity_type" to propertyValue

        companion object
    }

    /**
     * The exaggeration defaults to 1, so omitting it still sends "1".
     */
    class ThreeDEnabled(private val basemapInfo: String, private val threeDExaggeration: Int = 1, private val origin: ThreeDSource): AnalyticsEvent("3d_enabled", "active_basemap" to basemapInfo, "3d_exaggeration_level" to threeDExaggeration.toString(), "origin" to origin.value)

    class ThreeDDisabled(private val basemapInfo: String, private val origin: ThreeDSource): AnalyticsEvent("3d_disabled", "active_basemap" to basemapInfo, "origin" to origin.value)

    class ThreeDMapTilted(origin: ThreeDSource) : AnalyticsEvent("3d_map_tilted", "origin" to origin.value)

    enum class ThreeDSource(internal val value: String) {
        Button("basemap menu"),
        Gesture("gesture tilt"),
        Deeplink("deeplink")
    }

    object SharedMarkupCloneCanceled : AnalyticsEvent("shared_markup_clone_canceled")

    class SharedMarkupCloneInitiated(origin: MarkupCrudOrigin, sharedMarkupUUID: String, entityType: MarkupType.EntityType) : AnalyticsEvent(
        "shared_markup_clone_initiated",
        "origin" to origin.value,
        "shared_markup_uuid" to sharedMarkupUUID,
        "entity_type" to entityType.propertyName
    )

    class StartupTime(deltaTimeMilliseconds: Long) : AnalyticsEvent("startup_time", "delta_time_milliseconds" to deltaTimeMilliseconds.toString())

    class SharedMarkupCloneSaved(sharedMarkupUUID: String, originalMarkupUUID: String, entityType: MarkupType.EntityType) : AnalyticsEvent(
        "shared_markup_clone_saved",
        "shared_markup_uuid" to sharedMarkupUUID,
        "markup_uuid" to originalMarkupUUID,
        "entity_type" to entityType.propertyName
    )

    class ShareUnownedContentDisplayed(private val type: ShareType): AnalyticsEvent("share_unowned_content_displayed", "type" to type.shareType) {
        enum class ShareType(val shareType: String) {
            MARKUP("markup"),
            COLLECTION("content_collection")
        }
    }

    /**
     * Sends the flag as "on" or "off", not as true or false.
     */
    class ShowMapContent(onMapOnly: Boolean) : AnalyticsEvent("show_map_content", "status" to if (onMapOnly) "on" else "off")

    /**
     * The caller's pairs are spread unchanged, so their order and any duplicate keys pass straight
     * through.
     */
    class SpotCardOpenedEvent(properties: Array<Pair<String, String>>) : AnalyticsEvent("spot_card_opened", *properties)

    class StartedPhotoWaypoint(action: String, currentMembership: String) : AnalyticsEvent("started_photo_waypoint", "action" to action, "current_membership" to currentMembership)

    class StartedPhotoWaypointUpload(requestId: String) : AnalyticsEvent("started_photo_waypoint_upload", "request_id" to requestId)

    class StartedTrack(origin: MarkupCrudOrigin) : AnalyticsEvent("track_recording_started", "origin" to origin.value)

    class StatCardCollapsed(isGlobalNavExpanded: Boolean) : AnalyticsEvent("track_recording_stats_card_closed", "global_nav_expanded" to isGlobalNavExpanded.toString())

    /**
     * Only "location_sharing" is always sent. The remaining pairs are added only when the status
     * is ACTIVE; with INACTIVE, every other argument is dropped. Null arguments are omitted.
     * user_permission uses the enum name ("OWNER"), not the permission string. For example, ACTIVE
     * with viewerCount = 3 gives location_sharing=active, user_permission=OWNER and
     * viewer_count=3.
     */
    @Suppress("LongParameterList")
    class StatCardOpened(
        locationSharingStatus: LocationSharingStatus,
        entityType: ShareEntityType? = null,
        type: LocationSharingType? = null,
        entityUUID: String? = null,
        userPermission: ContributorPermission = ContributorPermission.OWNER,
        userAccessCount: Int? = null,
        contributorCount: Int? = null,
        viewerCount: Int? = null
    ) : AnalyticsEvent(
        "track_recording_stats_card_opened", *(
            listOf("location_sharing" to locationSharingStatus.value) + if (locationSharingStatus == LocationSharingStatus.ACTIVE) listOfNotNull(
                entityType?.let { "entity_type" to it.propertyValue },
                type?.let { "type" to it.value },
                entityUUID?.let { "entity_uuid" to it },
                "user_permission" to userPermission.name,
                userAccessCount?.let { "user_access_count" to it.toString() },
                contributorCount?.let { "contributor_count" to it.toString() },
                viewerCount?.let { "viewer_count" to it.toString() }
            ) else emptyList()
            ).toTypedArray()
    )

    /**
     * One class covers both event names; isEnabled selects which name is sent.
     */
    class StateCollectionToggled(
        isEnabled: Boolean,
        private val collectionName: String
    ) : AnalyticsEvent(
        name = if (isEnabled) "state_collection_added" else "state_collection_removed",
        "layer_collection_name" to collectionName
    )

    /**
     * A null markup UUID is sent as "unknown". The distance is whole meters as a string.
     */
    class StoppedTrack(markupUUID: String?, meters: Int) : AnalyticsEvent(
        "track_recording_ended",
        "markup_uuid" to (markupUUID ?: "unknown"), "total_distance" to meters.toString()
    )

    object TapUpgradeButton : AnalyticsEvent("tapped_upgrade_button")

    class TappedNotificationSettings(notificationsEnabled: Boolean) : AnalyticsEvent(
        "tapped_notifications_settings",
        "notifications_enabled" to notificationsEnabled.toString()
    )

    class TappedSaveNewMap(location: String, currentMembership: String) : AnalyticsEvent(
        "offline_map_create_initiated",
        "location" to location, "current_membership" to currentMembership
    )

    class TappedWaypointEllipsis(action: String) : AnalyticsEvent("tapped_waypoint_ellipsis", "action" to action)

    class ToggledAreaVisibility(offgridAreas: String) : AnalyticsEvent("toggled_area_visibility", "offgrid_areas" to offgridAreas)

    class ToggledCrosshair(crosshair: String) : AnalyticsEvent("toggled_crosshair", "crosshair" to crosshair)

    class ToggledKeepScreenOnWhenTracking(keepScreenOnWhenTracking: String) : AnalyticsEvent("toggled_keep_screen_on_when_tracking", "keep_screen_on_when_tracking" to keepScreenOnWhenTracking)

    class ToggledShowCustomWaypointNames(setting: String) : AnalyticsEvent("settings_waypoint_labels_toggled", "setting" to setting)

    class ToggledTelemetryOptIn(
        enabled: String
    ) : AnalyticsEvent(
        "telemetry_toggled",
        "enabled" to enabled
    )

    /**
     * The private constructor limits subclasses to the nested ones below. Pairs go out in this
     * order: origin, entity_type, user_permission (the lowercase permission string), then the
     * subclass's own pairs.
     */
    abstract class ShareLinkRequested private constructor(
        origin: MarkupCrudOrigin,
        entityType: String,
        viewerRole: ContributorPermission,
        vararg properties: Pair<String, String>
    ) : AnalyticsEvent(
        "share_link_requested",
        *listOf(
            "origin" to origin.value,
            "entity_type" to entityType,
            "user_permission" to viewerRole.permission,
            *properties
        ).toTypedArray()
    ) {
        // entity_uuid is left out when null. Every count is always sent, zero included. Land area
        // pairs, when present, come after the photo count.
        class ShareLinkRequestedWithMarkups(
            type: ShareEntityType,
            origin: MarkupCrudOrigin,
            shareUUID: String,
            counts: ContentCounts,
            viewerRole: ContributorPermission,
            landAreaMetaData: LandAreaMetaData?,
            entityUUID: String?
        ) : ShareLinkRequested(origin = origin, entityType = type.propertyValue, viewerRole = viewerRole, *listOfNotNull(
                "share_uuid" to shareUUID,
                entityUUID?.let { "entity_uuid" to it },
                "markup_count" to counts.markupCount.toString(),
                "waypoint_count" to counts.waypointCount.toString(),
                "line_count" to counts.lineCount.toString(),
                "area_count" to counts.areaCount.toString(),
                "track_count" to counts.trackCount.toString(),
                "route_count" to counts.routeCount.toString(),
                "photo_count" to counts.photoCount.toString()
            ).plus(landAreaMetaData?.toPairList() ?: emptyList()).toTypedArray())

        // Always sent as a VIEWER map query. rich_content appears only when it is non-null.
        // link_id is always present and is empty unless one is given.
        class ShareLinkRequestedForQuery(
            origin: MarkupCrudOrigin,
            firstResultType: String,
            firstResultName: String,
            richContent: Boolean? = null,
            latLong: String,
            linkId: String = ""
        ) : ShareLinkRequested(
            origin = origin,
            entityType = ShareEntityType.MAP_QUERY.propertyValue,
            viewerRole = ContributorPermission.VIEWER,
            "first_result_type" to firstResultType,
            "first_result_name" to firstResultName,
            *listOfNotNull(
                richContent?.let { "rich_content" to richContent.toString() },
                "lat_long" to latLong,
                "link_id" to linkId
            ).toTypedArray()
        )

        // Origin, entity type and OWNER role are fixed, so only the content type varies.
        class ShareLinkRequestedForFavorite(
            contentType: String
        ) : ShareLinkRequested(
            origin = MarkupCrudOrigin.MY_CONTENT_FAVORITE_LIST,
            entityType = ShareEntityType.FAVORITE.propertyValue,
            viewerRole = ContributorPermission.OWNER,
            "content_type" to contentType
        )
    }
}
