package com.galrotra.analyticsevents.external

import com.galrotra.common.utils.spaceSeparatedStringToSnakeCase

/**
 * Base for events that carry a fixed name and string attributes. Subclasses pass pairs, and null
 * values never reach attributes.
 */
open class AnalyticsEvent(
    override val name: String,
    attr: Map<String, String?> // null value when using specific event key functions
) : MParticleEvent {

    /**
     * Builds the map from pairs in order. If a key is repeated, mapOf keeps the last value for it.
     */
    constructor(name: String, vararg attr: Pair<String, String?>) : this(
        name = name,
        mapOf(*attr)
    )

    /**
     * Pairs whose value is null are dropped, so the cast cannot expose a null. A nullable Int
     * passed through toString() becomes the text "null", which is not null and is kept.
     */
    @Suppress("UNCHECKED_CAST")
    override val attributes = attr.filter { it.value != null } as Map<String, String>

    /**
     * Each value string is the text sent for that constant. Renaming a constant does not change
     * what is reported.
     */
    enum class MoveMethod(val value: String) {
        METHOD_COORDINATES("coordinates"),
        METHOD_MANUAL("manual"),
        METHOD_HISTORICAL_MAP_ICON("historical map icon"),
        METHOD_HISTORICAL_LIST("historical list"),
        UNKNOWN("unknown");
    }

    /**
     * These strings are sent verbatim as "origin". Several events share this enum, so changing a
     * value affects all of them.
     */
    enum class TrailCameraOrigin(val value: String) {
        NOTIFICATION_DEEP_LINK("notification deep link"),
        SINGLE_PHOTO_VIEW("single photo view"),
        TRAIL_CAMERA("trail cam"),
        TRAIL_CAMERA_EDIT("trail cam edit"),
        TRAIL_CAMERA_INFO_CARD("trail cam info card"),
        TRAIL_CAMERA_INFO_CARD_DIRECTION("trail cam info card direction button"),
        TRAIL_CAMERA_LIST_VIEW("trail cam list view"),
        TRAIL_CAMERA_MAP_VIEW("trail cam map view"),
        TRAIL_CAMERA_PHOTO("trail cam photo"),
        TRAIL_CAMERAS_ALL_PHOTOS("trail cams all photos"),
        UNKNOWN("unknown");
    }

    enum class LocationSharingType(val value: String) {
        GROUP("group"),
        VIEWER("viewer")
    }

    enum class LocationSharingStatus(val value: String) {
        ACTIVE("active"),
        INACTIVE("inactive")
    }

    /**
     * The property value contains spaces. It is sent as is, for example "content collection".
     */
    enum class ShareEntityType(val propertyValue: String) {
        MARKUP("markup"),
        CONTENT_COLLECTION("content collection"),
        MAP_QUERY("map query"),
        LANDAREA("land area"),
        LOCATION_SESSION("location sharing"),
        FAVORITE("favorite");

        /**
         * The entity type goes under the key "entity_type" with the lowercase property value, for
         * example "land area" for LANDAREA.
         */
        fun toPropertyPair() = "entity_type" to propertyValue

        companion object
    }

    enum class ContributorPermission(val permission: String) {
        OWNER("owner"),
        VIEWER("viewer"),
        CONTRIBUTOR("contributor");

        companion object
    }

    /**
     * This is a single shared instance, so its name and attributes are fixed for every send.
     */
    object TopDownMenuOpened : AnalyticsEvent("top_down_menu_opened", "in_dash" to "true")

    class TrailCameraArchived(
        trailCameraID: String,
        origin: TrailCameraOrigin
    ) : AnalyticsEvent(
        "trail_cam_archived",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value
    )

    /**
     * A null battery count is sent as the text "null", so the key is always present.
     */
    class TrailCameraBatteryUpdated(
        trailCameraID: String,
        origin: TrailCameraOrigin,
        batteryCount: Int?
    ) : AnalyticsEvent(
        "trail_cam_battery_updated",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value,
        "battery_count" to batteryCount.toString()
    )

    class TrailCameraCreateInitiated : AnalyticsEvent(
        "trail_cam_create_initiated",
        "origin" to "global nav"
    )

    /**
     * The step number is sent as its decimal text, for example 2 becomes "2".
     */
    class TrailCameraCreateDiscarded(step: Int) : AnalyticsEvent(
        "trail_cam_create_discarded",
        "last_step_completed" to step.toString()
    )

    /**
     * The two nullable counts are sent as "null" when absent. Booleans are sent as "true" or
     * "false".
     */
    class TrailCameraCreateSaved(
        uuid: String,
        inField: Boolean,
        type: String,
        customName: Boolean,
        brand: String,
        model: String,
        direction: String,
        batteryCount: Int?,
        sdCardCapacity: Int?,
        notesPopulated: Boolean
    ) : AnalyticsEvent(
        name = "trail_cam_create_saved",
        "trail_cam_uuid" to uuid,
        "placed_in_field" to inField.toString(),
        "trail_cam_type" to type,
        "custom_name" to customName.toString(),
        "brand" to brand,
        "model" to model,
        "direction" to direction,
        "battery_count" to batteryCount.toString(),
        "sd_card_capacity" to sdCardCapacity.toString(),
        "notes_populated" to notesPopulated.toString()
    )

    class TrailCameraEditDiscarded(trailCameraID: String) : AnalyticsEvent(
        "trail_cam_edit_discarded",
        "trail_cam_uuid" to trailCameraID
    )

    /**
     * The dismissal time is sent as plain decimal text with no unit added.
     */
    class TrailCameraEducationModalClosed(dismissalTime: Int) : AnalyticsEvent(
        "education_modal_closed",
        "modal_name" to "trail cam placement 101",
        "dismissal_time" to dismissalTime.toString()
    )

    class TrailCameraEducationModalOpened : AnalyticsEvent(
        "education_modal_opened",
        "modal_name" to "trail cam placement 101",
        "origin" to "trail cam create card step 2"
    )

    class TrailCameraEditInitiated(
        trailCameraID: String,
        origin: TrailCameraOrigin
    ) : AnalyticsEvent(
        "trail_cam_edit_initiated",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value
    )

    class TrailCameraEditSaved(
        uuid: String,
        placedInField: Boolean,
        type: String,
        customName: Boolean,
        brand: String,
        model: String,
        direction: String,
        batteryCount: Int?,
        sdCardCapacity: Int?,
        notesPopulated: Boolean
    ) : AnalyticsEvent(
        name = "trail_cam_edit_saved",
        "trail_cam_uuid" to uuid,
        "placed_in_field" to placedInField.toString(),
        "trail_cam_type" to type,
        "custom_name" to customName.toString(),
        "brand" to brand,
        "model" to model,
        "direction" to direction,
        "battery_count" to batteryCount.toString(),
        "sd_card_capacity" to sdCardCapacity.toString(),
        "notes_populated" to notesPopulated.toString()
    )

    class TrailCameraMoveDiscarded(trailCameraID: String) : AnalyticsEvent(
        "trail_cam_move_discarded",
        "trail_cam_uuid" to trailCameraID
    )

    class TrailCameraMoveInitiated(
        trailCameraID: String,
        origin: TrailCameraOrigin
    ) : AnalyticsEvent(
        "trail_cam_move_initiated",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value
    )

    /**
     * A null direction is sent as the text "null", so the key is never dropped.
     */
    class TrailCameraMoveSaved(
        trailCameraID: String,
        direction: String?,
        fieldPositions: Int,
        placedInField: Boolean,
        moveMethod: MoveMethod
    ) : AnalyticsEvent(
        name = "trail_cam_move_saved",
        "trail_cam_uuid" to trailCameraID,
        "direction" to direction.toString(),
        "field_positions" to fieldPositions.toString(),
        "placed_in_field" to placedInField.toString(),
        "move_method" to moveMethod.value
    )

    class ToggledTrailCameraPhotoNotificationSetting(notificationsEnabled: Boolean) :
        AnalyticsEvent(
            "trail_cam_photo_notification_toggled",
            "notifications_enabled" to notificationsEnabled.toString()
        )

    class ToggledTwoFingerMeasure(twoFingerMeasure: String) : AnalyticsEvent(
        "toggled_two_finger_measure",
        "two_finger_measure" to twoFingerMeasure
    )

    class TrailCameraPhotoFilterApplied(
        origin: TrailCameraOrigin,
        totalCamCount: Int,
        capturedBefore: String?,
        capturedAfter: String?,
        customDateTimeType: Boolean,
        tags: List<String>
    ) : AnalyticsEvent(
        "trail_cam_photo_filter_applied",
        "origin" to origin.value,
        "total_cam_count" to totalCamCount.toString(),
        "captured_before" to (capturedBefore ?: "null"),
        "captured_after" to (capturedAfter ?: "null"),
        "date_time_type" to if (customDateTimeType) "custom" else "all",
        "tags" to tags.joinToString()
    )

    class TrailCameraPhotoFilterReset(origin: TrailCameraOrigin) : AnalyticsEvent(
        "trail_cam_photo_filter_reset",
        "origin" to origin.value
    )

    class TrailCameraPhotoShared(tags: List<String>) : AnalyticsEvent(
        "trail_cam_photo_shared",
        "tags" to tags.joinToString()
    )

    class TrailCameraPhotosArchived(
        count: Int,
        origin: TrailCameraOrigin
    ) : AnalyticsEvent(
        "trail_cams_photos_archived",
        "photo_count" to count.toString(),
        "origin" to origin.value
    )

    class TrailCameraPhotosSorted(
        origin: TrailCameraOrigin,
        sortType: String
    ) : AnalyticsEvent(
        "trail_cam_photos_sorted",
        "origin" to origin.value,
        "sort_type" to sortType
    )

    class TrailCameraPhotosViewed(trailCameraID: String) : AnalyticsEvent(
        "trail_cam_photos_viewed",
        "trail_cam_uuid" to trailCameraID
    )

    class TooltipViewed(
        membershipLevel: String,
        tabTitle: String
    ) : AnalyticsEvent(
        "card_tab_question_mark_tap",
        "membership_level" to membershipLevel,
        "tab" to tabTitle.spaceSeparatedStringToSnakeCase()
    )

    class TrackInfoCardOpened(
        markupUUID: String,
        shared: Boolean,
        origin: String
    ) : AnalyticsEvent(
        "track_info_card_opened",
        "markup_uuid" to markupUUID,
        "shared" to shared.toString(),
        "origin" to origin
    )

    /**
     * A null total distance is sent as "null", not omitted.
     */
    class TrackTrimStarted(
        markupUUID: String,
        origin: MarkupCrudOrigin,
        totalDistance: Int?
    ) : AnalyticsEvent(
        "track_trim_initiated",
        "markup_uuid" to markupUUID,
        "origin" to origin.value,
        "total_distance" to totalDistance.toString()
    )

    class TrackTrimDiscarded(
        markupUUID: String,
        discardPrompt: Boolean
    ) : AnalyticsEvent(
        "track_trim_discarded",
        "markup_uuid" to markupUUID,
        "discard_prompt" to discardPrompt.toString()
    )

    class TrackTrimSaved(
        origin: MarkupCrudOrigin,
        markupUUID: String,
        totalDistance: Int,
        startDistanceTrimmed: Int,
        endDistanceTrimmed: Int
    ) : AnalyticsEvent(
        name = "track_trim_saved",
        "origin" to origin.value,
        "markup_uuid" to markupUUID,
        "total_distance" to totalDistance.toString(),
        "start_distance_trimmed" to startDistanceTrimmed.toString(),
        "end_distance_trimmed" to endDistanceTrimmed.toString()
    )

    class TrackingOpened(
        locationSharingStatus: LocationSharingStatus,
        entityType: ShareEntityType? = null,
        type: LocationSharingType? = null,
        entityUUID: String? = null,
        userPermission: ContributorPermission = ContributorPermission.OWNER,
        userAccessCount: Int? = null,
        contributorCount: Int? = null,
        viewerCount: Int? = null,
    ) : AnalyticsEvent(
        "tracking_opened",
        *trackingOpenedPairs(
            locationSharingStatus,
            entityType,
            type,
            entityUUID,
            userPermission,
            userAccessCount,
            contributorCount,
            viewerCount
        )
    ) {
        companion object {
            // Details beyond the status are only reported while sharing is active
            private fun trackingOpenedPairs(
                locationSharingStatus: LocationSharingStatus,
                entityType: ShareEntityType?,
                type: LocationSharingType?,
                entityUUID: String?,
                userPermission: ContributorPermission,
                userAccessCount: Int?,
                contributorCount: Int?,
                viewerCount: Int?,
            ): Array<Pair<String, String>> {
                // The status pair is always sent and comes first. Every other key is added only if
                // its own check passes.
                val list = mutableListOf("location_sharing" to locationSharingStatus.value)
                // An INACTIVE status yields a single pair. Non-null counts and ids passed with it
                // are not reported.
                if (locationSharingStatus == LocationSharingStatus.ACTIVE) {
                    if (entityType != null) list.add(entityType.toPropertyPair())
                    if (type != null) list.add("type" to type.value)
                    if (entityUUID != null) list.add("entity_uuid" to entityUUID)
                    // This sends the enum constant's name, such as "OWNER", rather than the
                    // lowercase permission string held by the enum.
                    list.add("user_permission" to userPermission.name)
                    // A count of 0 is still reported as "0". Only null leaves the key out.
                    if (userAccessCount != null) list.add("user_access_count" to userAccessCount.toString())
                    if (contributorCount != null) list.add("contributor_count" to contributorCount.toString())
                    if (viewerCount != null) list.add("viewer_count" to viewerCount.toString())
                }
                // The array is spread into the vararg constructor, so these keys keep the order in
                // which they were added.
                return list.toTypedArray()
            }
        }
    }
}
