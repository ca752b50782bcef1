package com.galrotra.analyticsevents.external

open class AnalyticsEvent(
    private val eventName: String,
    private vararg val properties: Pair<String, String>,
) :
    MParticleEvent {
    override val analyticsName: String get() = eventName

    /**
     * Builds a new map on every read. If two pairs share a key, the later pair wins. An event with
     * no pairs gives an empty map.
     */
    override val analyticsProperties: Map<String, String>
        get() = properties.toMap()

    /**
     * Each entry carries an explicit code, so reordering the entries does not change the code that
     * is reported.
     */
    enum class SelectedRegionDownloadError(val domain: String, val code: Int) {
        REGION_MAXIMUM_AREA_EXCEEDED(
            "com.galrotra.galrotra.map.offline.downloaded_region.maximum_area_exceeded",
            0,
        ),
        REGION_MISSING(
            "com.galrotra.galrotra.map.offline.downloaded_region.region_missing",
            1,
        ),
        REGION_IN_DOWNLOADS(
            "com.galrotra.galrotra.map.offline.downloaded_region.region_in_downloads",
            2,
        ),
        REGION_IN_PENDING(
            "com.galrotra.galrotra.map.offline.downloaded_region.region_in_pending",
            3,
        ),
        REGION_BASEMAP_NOT_AVAILABLE(
            "com.galrotra.galrotra.map.offline.downloaded_region.basemap_not_available",
            4,
        ),
        REGION_TOPO_MAP_NOT_AVAILABLE(
            "com.galrotra.galrotra.map.offline.downloaded_region.topo_not_available",
            5,
        ),
    }

    enum class ContentFilterType(val propertyName: String) {
        VISIBLE_ON_MAP("visible map content"),
        MARKUP_ATTRIBUTE("markup attribute"),
    }

    enum class MarkupCrudAction {
        CREATE,
        EDIT,
    }

    enum class ViewedSignInScreenOrigin(val origin: String) {
        APP_LAUNCH("app_launch"),
        LOGOUT("logout"),
    }

    class AddToRangeRadiusTapped : AnalyticsEvent("map_place_waypoint_sheet_add_to_range_radius")

    /**
     * The Boolean is sent as "true" or "false".
     */
    class CenterOnRangeRadiusToggled(origin: String, toggleBecameOn: Boolean) : AnalyticsEvent(
        "center_on_range_radius_toggled",
        "origin" to origin,
        "toggle_became_on" to toggleBecameOn.toString(),
    )

    class ChangedWaypointInRangeRadius : AnalyticsEvent("range_radius_changed_waypoint")

    /**
     * A null colour or type count is sent as an empty string, so the key is always present.
     */
    class ContentListFilterEnabled(
        filterType: ContentFilterType,
        sharedBy: SharedBy,
        havingPhotosOnly: Boolean,
        waypointColorCount: Int?,
        waypointTypeCount: Int?,
        origin: String,
    ) : AnalyticsEvent(
        eventName = "content_list_filter_enabled",
        "filter_type" to filterType.propertyName,
        "shared_by" to sharedBy.propertyName,
        "having_photos_only" to havingPhotosOnly.toString(),
        "waypoint_color_count" to (waypointColorCount?.toString() ?: ""),
        "waypoint_type_count" to (waypointTypeCount?.toString() ?: ""),
        "origin" to origin,
    ) {
        /**
         * This enum is separate from the outer ContentFilterType. It adds TEXT_SEARCH and
         * LAND_AREA_COLLECTION, so values of the two enums cannot be swapped for each other.
         */
        enum class ContentFilterType(val propertyName: String) {
            VISIBLE_ON_MAP("visible map content"),
            MARKUP_ATTRIBUTE("markup attribute"),
            TEXT_SEARCH("text search"),
            LAND_AREA_COLLECTION("land area"),
        }

        enum class SharedBy(val propertyName: String) {
            ALL("all users"),
            ONE("one user"),
            MULTIPLE("multiple users"),
            NONE("(none)"),
        }
    }

    class ContentListSorted(sortType: String) :
        AnalyticsEvent(eventName = "content_list_sorted", "sort_type" to sortType)

    class ContentSelectModeInitiated(private val origin: MarketingOrigin) :
        AnalyticsEvent(eventName = "content_select_mode_initiated", "origin" to origin.propertyName)

    class ContentSelectMultiple(
        origin: MarketingOrigin,
        selection: SelectContentType,
    ) :
        AnalyticsEvent(
            eventName = "content_select_multiple",
            "origin" to origin.propertyName,
            "selection" to selection.propertyName,
        ) {
        enum class SelectContentType(val propertyName: String) {
            SELECT_ALL("select all content"),
            SELECT_ONLY_IN_LAND_AREA("select only content in land area"),
            SELECT_ONLY_IN_VIEWPORT("select only content in map view"),
        }
    }

    class ContentSelectMultipleCleared(origin: MarketingOrigin) :
        AnalyticsEvent(
            eventName = "content_select_multiple_cleared",
            "origin" to origin.propertyName,
        )

    enum class ContributorPermission(val permission: String) {
        OWNER("owner"),
        VIEWER("viewer"),
        CONTRIBUTOR("contributor"),
        ;

        /**
         * An empty companion object lets extension functions be declared on
         * ContributorPermission.Companion.
         */
        companion object
    }

    class ContributorPermissionChanged(
        private val origin: MarkupCrudOrigin,
        private val collectionId: String,
        private val newPermission: ContributorPermission,
    ) : AnalyticsEvent(
        "contributor_permission_default_modified",
        "origin" to origin.value,
        "content_collection_id" to collectionId,
        "user_permission" to newPermission.permission,
    )

    /**
     * The private constructor limits this event to the nested subclasses. Each subclass fixes its
     * own "origin" value.
     */
    abstract class CoordinatesCopied private constructor(vararg properties: Pair<String, String>) :
        AnalyticsEvent("coordinates_copied", *properties) {
        /**
         * A null contentType leaves out "content_type" instead of sending an empty value. For
         * example, no argument gives only origin=query_card.
         */
        class QueryCardCoordinatesCopied(contentType: String? = null) : CoordinatesCopied(
            "origin" to "query_card",
            *listOfNotNull(
                contentType?.let { "content_type" to it },
            ).toTypedArray(),
        )

        class MarkupCardCoordinatesCopied(uuid: String) : CoordinatesCopied(
            "origin" to "markup info card",
            "markup_uuid" to uuid,
        )
    }

    /**
     * Only two application_state values are possible: "active" when in the foreground, otherwise
     * "background".
     */
    class Crash(preview: String, isAppForeground: Boolean) : AnalyticsEvent(
        "crash",
        "preview" to preview,
        "application_state" to if (isAppForeground) {
            "active"
        } else {
            "background"
        },
    )

    /**
     * A null origin sends the event with no properties at all.
     */
    class CreateAccountInitiated(origin: ViewedSignInScreenOrigin?) : AnalyticsEvent(
        "create_account_initiated",
        *listOfNotNull(origin?.let { "origin" to it.origin }).toTypedArray(),
    )

    class CreatedFriendReferralLink(origin: String) :
        AnalyticsEvent("created_friend_referral_link", "origin" to origin)

    class DeleteUnownedContentDisplayed(private val type: ShareType) : AnalyticsEvent(
        "delete_unowned_content_displayed",
        "type" to type.shareType,
    ) {
        enum class ShareType(val shareType: String) {
            MARKUP("markup"),
            COLLECTION("content_collection"),
        }
    }

    /**
     * "in_dash" is always "true" for this event.
     */
    class DisabledTopDownView(activeBasemap: String) :
        AnalyticsEvent(
            "top_down_view_disabled",
            "active_basemap" to activeBasemap,
            "in_dash" to "true",
        )

    open class DiscardedMarkup(eventName: String, vararg properties: Pair<String, String>) :
        AnalyticsEvent(eventName, *properties) {
        /**
         * Any action other than CREATE is reported as an edit. A null UUID is sent as "unknown".
         */
        class DiscardedArea(
            action: MarkupCrudAction,
            markupUUID: String?,
            prompted: Boolean,
        ) : DiscardedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "area_create_discarded"
            } else {
                "area_edit_discarded"
            },
            "markup_uuid" to (markupUUID ?: "unknown"),
            "discard_prompt" to prompted.toString(),
        )

        class DiscardedLine(
            action: MarkupCrudAction,
            markupUUID: String?,
            prompted: Boolean,
        ) : DiscardedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "line_create_discarded"
            } else {
                "line_edit_discarded"
            },
            "markup_uuid" to (markupUUID ?: "unknown"),
            "discard_prompt" to prompted.toString(),
        )

        class DiscardedWaypoint(
            action: MarkupCrudAction,
            markupUUID: String?,
            prompted: Boolean,
        ) : DiscardedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "waypoint_create_discarded"
            } else {
                "waypoint_edit_discarded"
            },
            "markup_uuid" to (markupUUID ?: "unknown"),
            "discard_prompt" to prompted.toString(),
        )

        /**
         * Extends AnalyticsEvent directly, so it sends only "total_distance" and neither
         * markup_uuid nor discard_prompt.
         */
        class DiscardedTrackRecording(markupUUID: String?, totalDistance: Int) : AnalyticsEvent(
            "track_recording_discarded",
            "total_distance" to totalDistance.toString(),
        )

        class DiscardedTrack(markupUUID: String?, prompted: Boolean) : DiscardedMarkup(
            "track_edit_discarded",
            "markup_uuid" to (markupUUID ?: "unknown"),
            "discard_prompt" to prompted.toString(),
        )
    }

    class DiscoverCardSeeAll(origin: String, count: Int) : AnalyticsEvent(
        "discover_card_see_all",
        "origin" to origin,
        "route_count" to count.toString(),
    )

    class DiscoverCardListUpdated(
        private val count: Int,
        private val coords: String,
    ) : AnalyticsEvent(
        "discover_card_list_updated",
        "result_count" to count.toString(),
        "lat_long" to coords,
    )

    /**
     * A null hasClassic is sent as the text "null". The private constructor means only the nested
     * subclasses below can create this event.
     */
    abstract class DiscoverCardListViewed private constructor(
        private val origin: String,
        private val hasClassic: Boolean?,
        private val groupCount: Int,
        private val recentlyViewed: Boolean,
    ) : AnalyticsEvent(
        "discover_card_list_viewed",
        "origin" to origin,
        "is_classic" to hasClassic.toString(),
        "category_count" to groupCount.toString(),
        "recently_viewed" to recentlyViewed.toString(),
    ) {
        class GlobalNav(
            origin: String,
            hasClassic: Boolean?,
            groupCount: Int,
            recentlyViewed: Boolean,
        ) : DiscoverCardListViewed(origin, hasClassic, groupCount, recentlyViewed)

        /**
         * Entry points other than global nav always report category_count 0 and recently_viewed
         * false.
         */
        class AreaLabel(hasClassic: Boolean? = null) :
            DiscoverCardListViewed("area label", hasClassic, 0, false)

        class DirectLink(hasClassic: Boolean? = null) :
            DiscoverCardListViewed("direct link", hasClassic, 0, false)
    }

    /**
     * A null distance becomes "unknown". Otherwise Double.toString is used, so 1.5 is sent as
     * "1.5" and 2.0 as "2.0".
     */
    class EditedRangeRadius(
        action: RangeRadiusAction,
        distance: Double?,
    ) : AnalyticsEvent(
        "range_radius_edited",
        "action" to action.type,
        "type" to "waypoint",
        "distance" to (distance?.toString() ?: "unknown"),
    ) {
        enum class RangeRadiusAction(val type: String) {
            APPLY("apply"),
            UPDATE("update"),
            REMOVE("remove"),
            ENABLED("enabled"),
            DISABLED("disabled"),
        }
    }

    class EarlyAccessRequested : AnalyticsEvent("bt_beta_requested")
    class EarlyAccessDeclined : AnalyticsEvent("bt_beta_declined")

    /**
     * A null origin sends the event with no properties.
     */
    class EditProfileFormUnsuccessfullySaved(origin: String?) :
        AnalyticsEvent("profile_update_discarded", *listOfNotNull(origin?.let { "origin" to it }).toTypedArray())

    /**
     * A null first or last name is sent as the text "null", not left out. A null origin drops the
     * "origin" key entirely.
     */
    class EditProfileFormSuccessfullySaved(
        firstName: String?,
        lastName: String?,
        origin: String?,
    ) :
        AnalyticsEvent(
            "profile_update_saved",
            "first_name" to firstName.toString(),
            "last_name" to lastName.toString(),
            *listOfNotNull(origin?.let { "origin" to it }).toTypedArray(),
        )

    /**
     * A single shared instance with no properties.
     */
    object EditEmailFailedAlreadyExists : AnalyticsEvent("edit_email_failed_already_exists")

    class ErroredPhotoWaypointUpload(
        requestId: String,
        code: String,
    ) : AnalyticsEvent(
        "errored_photo_waypoint_upload",
        "request_id" to requestId,
        "error_code" to code,
    )

    /**
     * The private constructor limits the origin to the three singleton objects below.
     */
    abstract class ExportInitiated private constructor(private val origin: String) : AnalyticsEvent(
        "content_export_initiated",
        "origin" to origin,
    ) {
        object MyContentSelectMode : ExportInitiated("my content select mode button")
        object MyContentMarkupMenu : ExportInitiated("my content markup menu")
        object QueryCardMarkupMenu : ExportInitiated("query card markup menu")
    }

    /**
     * "file_type" is always "gpx". The counts are sent as decimal strings.
     */
    class ExportConfirmed(markupCount: Int, routeCount: Int) : AnalyticsEvent(
        "content_export_confirmed",
        "file_type" to "gpx",
        "markup_count" to markupCount.toString(),
        "route_count" to routeCount.toString(),
    )

    class EliteBenefitWebpageOpened(eliteBenefit: String) :
        AnalyticsEvent("elite_benefit_webpage_opened", "elite_benefit" to eliteBenefit)

    /**
     * Same fixed "in_dash" value as DisabledTopDownView.
     */
    class EnabledTopDownView(activeBasemap: String) :
        AnalyticsEvent(
            "top_down_view_enabled",
            "active_basemap" to activeBasemap,
            "in_dash" to "true",
        )

    object DismissedPYP :
        AnalyticsEvent("purchase_pick_your_plan_dismissed")
}
