package com.galrotra.analyticsevents.external

import androidx.annotation.Keep

// Excerpt: this file shows part 6 of 14 of the AnalyticsEvent class. This part holds nested enums
// and event subclasses that build analytics event names and properties.
// Members used here but declared in other parts:
//   enum class MarketingOrigin
@Keep
open class AnalyticsEvent(
    private val eventName: String,
    vararg val properties: Pair<String, String>,
) : MParticleEvent {

    /**
     * Each constructor string is the value recorded in analytics. Renaming the constant keeps
     * reported data stable; changing the string does not.
     */
    @Keep
    enum class ContributorPermission(val permission: String) {
        OWNER("owner"),
        VIEWER("viewer"),
        CONTRIBUTOR("contributor")
        ;

        companion object
    }

    @Keep
    enum class ShareEntityType(val propertyValue: String) {
        MARKUP("markup"),
        CONTENT_COLLECTION("content collection"),
        MAP_QUERY("map query"),
        LANDAREA("land area"),
        LOCATION_SESSION("location sharing"),
        FAVORITE("favorite");

        /**
         * This uses the same "entity_type" key that LocationSharingFailed writes directly, so both
         * report under one property name.
         */
        fun toPropertyPair(): Pair<String, String> {
            return "entity_type" to propertyValue
        }

        companion object
    }

    @Keep
    enum class ViewedSignInScreenOrigin(val origin: String) {
        APP_LAUNCH("app_launch"),
        LOGOUT("logout")
    }

    @Keep
    object LoggedOut : AnalyticsEvent("logged_out")

    /**
     * A null origin adds no property at all, so the event carries no "origin" key rather than an
     * empty value.
     */
    @Keep
    class LoginInitiated(origin: ViewedSignInScreenOrigin?) : AnalyticsEvent(
        "login_initiated",
        *listOfNotNull(origin?.let { "origin" to origin.origin }).toTypedArray()
    )

    /**
     * Properties follow the map's iteration order. Keys are unique because they come from a map.
     */
    @Keep
    class ManageAccessEvent(eventName: String, properties: Map<String, String>) : AnalyticsEvent(
        eventName,
        *properties.map { it.toPair() }.toTypedArray()
    )

    /**
     * The isEnabled flag picks the event name, either "layer_enabled" or "layer_disabled". Null
     * arguments are sent as empty strings, so every key is always present. Layer lists are joined
     * with no spaces, so ["Roads", "Trails"] becomes "Roads,Trails". A name that itself contains a
     * comma cannot be told apart after joining.
     */
    @Keep
    class LayerToggled(
        isEnabled: Boolean,
        collectionName: String? = null,
        collectionType: String? = null,
        layerNames: List<String>? = null,
        sublayerNames: List<String>? = null,
        origin: ToggledFrom,
        mapMode: String,
        cardState: CardState,
    ) : AnalyticsEvent(
        eventName = if (isEnabled) LAYER_ENABLED else LAYER_DISABLED,
        "layer_collection_name" to (collectionName ?: EMPTY_STRING),
        "collection_type" to (collectionType ?: EMPTY_STRING),
        "layer_name" to (layerNames?.joinToString(separator = COMMA) ?: EMPTY_STRING),
        "sublayer_name" to (sublayerNames?.joinToString(separator = COMMA) ?: EMPTY_STRING),
        "origin" to origin.value,
        "card_state" to cardState.value,
        "map_mode" to mapMode,
    ) {
        @Keep
        enum class ToggledFrom(val value: String) {
            LAYER_DETAILS("layer details"),
            LAYER_LIST("layer list"),
            DEEP_LINK("deep link")
        }

        @Keep
        enum class CardState(val value: String) {
            FULL("full"),
            PEEK("peek")
        }
    }

    class LocationPermissionRequestedEvent(
        private val status: Status,
        private val precision: LocationPrecision,
    ) : AnalyticsEvent(
        "location_permissions_requested",
        "status" to status.title,
        "precision" to precision.title
    ) {

        @Keep
        enum class Status(val title: String) {
            GRANTED("granted"),
            DENIED("denied")
        }

        /**
         * These titles are sent as they are. NONE reports the literal text "blank/NULL", not an
         * absent value.
         */
        @Keep
        enum class LocationPrecision(val title: String) {
            FINE("precise"),
            COARSE("approximate"),
            NONE("blank/NULL")
        }
    }

    /**
     * Nullable identifiers and the reason fall back to empty strings, so the keys are always sent.
     * The offline_status value is derived from isOnline: true gives "online".
     */
    @Keep
    class LocationSharingFailed(
        entityType: ShareEntityType,
        shareEntityType: LocationSharingType,
        userPermission: ContributorPermission,
        shareUUID: String?,
        entityUUID: String?,
        failureReason: String?,
        isOnline: Boolean,
    ) : AnalyticsEvent(
        "location_sharing_failed",
        "entity_type" to entityType.propertyValue,
        "share_entity_type" to shareEntityType.value,
        "user_permission" to userPermission.permission,
        "share_uuid" to (shareUUID ?: EMPTY_STRING),
        "entity_uuid" to (entityUUID ?: EMPTY_STRING),
        "reason_code" to (failureReason ?: EMPTY_STRING),
        "offline_status" to if (isOnline) "online" else "offline",
    )

    /**
     * The entity type is always "location sharing" here; callers cannot choose it.
     */
    @Keep
    class LocationSharingInitiateCanceled(origin: String, type: LocationSharingType) : AnalyticsEvent(
        "location_sharing_initiated_canceled",
        "origin" to origin,
        "entity_type" to ShareEntityType.LOCATION_SESSION.propertyValue,
        "type" to type.value,
    )

    @Keep
    class LocationSharingInitiated(isOnline: Boolean, origin: String, type: LocationSharingType) : AnalyticsEvent(
        "location_sharing_initiated",
        "entity_type" to ShareEntityType.LOCATION_SESSION.propertyValue,
        "origin" to origin,
        "type" to type.value,
        "offline_status" to if (isOnline) "online" else "offline",
    )

    @Keep
    enum class LocationSharingType(val value: String) {
        GROUP("group"),
        VIEWER("viewer")
    }

    @Keep
    enum class LocationSharingStatus(val value: String) {
        ACTIVE("active"),
        INACTIVE("inactive")
    }

    @Keep
    class LoginFailed(failureReason: LoginFailedFailureReason) : AnalyticsEvent(
        "login_failed",
        "failure_reason" to failureReason.failureReason
    ) {
        @Keep
        enum class LoginFailedFailureReason(val failureReason: String) {
            OFFLINE("offline"),
            CREDENTIALS("credentials")
        }
    }

    @Keep
    class LongPressMenuOpened(
    ) : AnalyticsEvent(
        "long_press_menu_opened",
    )

    class LowMemoryWarning(isAppForeground: Boolean) : AnalyticsEvent(
        "app_memory_warning",
        "application_state" to if (isAppForeground) "active" else "background"
    )

    class ManageSubscriptionInitiated(
        buttonText: String,
        subscriptionStatus: String,
        url: String,
    ) : AnalyticsEvent(
        "subscription_cta_clicked",
        "button_text" to buttonText,
        "subscription_status" to subscriptionStatus,
        "url" to url
    )

    /**
     * A null basemapInfo is reported as the literal "Invalid" rather than an empty string.
     */
    class MapFullscreenView(
        private val enabled: Boolean,
        private val basemapInfo: String?,
    ) : AnalyticsEvent(
        "map_fullscreen_view",
        "action" to if (enabled) "enabled" else "disabled",
        "active_basemap" to (basemapInfo ?: "Invalid")
    )

    @Keep
    class MapLayersOpened(viewType: MapLayersViewType) : AnalyticsEvent(
        "map_layers_opened",
        "view_type" to viewType.value
    )

    @Keep
    enum class MapLayersViewType(internal val value: String) {
        Recent("recent list"),
        Layer("layer list")
    }

    /**
     * Equality and hashCode come only from props, so two events with equal maps compare equal.
     */
    @Keep
    data class MapFeedbackInitiated(private val props: Map<String, String>) : AnalyticsEvent(
        "map_feedback_initiated",
        *props.map { it.toPair() }.toTypedArray()
    )

    @Keep
    class MapOrientationReset(origin: MarketingOrigin, locationMode: String) : AnalyticsEvent(
        "map_orientation_reset",
        "origin" to origin.propertyName,
        "location_mode" to locationMode,
    )

    /**
     * The default values apply when the recenter happens outside route guidance.
     */
    class MapRecentered(
        navigationType: String = "free_drive",
        viewType: String = "free_drive_base_screen",
    ) : AnalyticsEvent(
        eventName = "navigation_map_recentered",
        properties = arrayOf(
            "navigation_type" to navigationType,
            "view_type" to viewType
        )
    )

    /**
     * Both numbers are sent as plain decimal text, so 1500L becomes "1500". The unit is whatever
     * the caller measured.
     */
    @Keep
    class MapTileRequested(
        result: String,
        network: String,
        timeToFetch: Long,
        size: Long,
        tileset: String,
    ) : AnalyticsEvent(
        "map_tile_requested",
        "result" to result,
        "network_type" to network,
        "time_to_fetch" to timeToFetch.toString(),
        "tile_size" to size.toString(),
        "tileset" to tileset,
    )

    @Keep
    class LocationModeChanged(origin: MarketingOrigin, locationMode: String) : AnalyticsEvent(
        eventName = "location_mode_changed",
        properties = arrayOf(
            "origin" to origin.propertyName,
            "location_mode" to locationMode,
        )
    )

    /**
     * Because the origin enum is nested in the companion, callers refer to it as
     * Companion.MapToolsOrigins.
     */
    @Keep
    class MapToolsOpened(origin: Companion.MapToolsOrigins) : AnalyticsEvent(
        eventName = "map_tools_opened",
        "origin" to origin.value,
    ) {

        companion object {
            enum class MapToolsOrigins(val value: String) {
                GLOBAL_NAV("global nav")
            }
        }
    }

    /**
     * The shared flag is sent as "true" or "false".
     */
    @Keep
    internal class LineInfoCardOpened(
        markupUUID: String,
        shared: Boolean,
        origin: String,
    ) : AnalyticsEvent(
        eventName = "line_info_card_opened",
        properties = arrayOf(
            "markup_uuid" to markupUUID,
            "shared" to shared.toString(),
            "origin" to origin,
        )
    )

    /**
     * These are shared by the LayerToggled mapping. EMPTY_STRING is what every null optional
     * property becomes.
     */
    companion object {
        private const val LAYER_ENABLED = "layer_enabled"
        private const val LAYER_DISABLED = "layer_disabled"

        private const val COMMA = ","
        private const val EMPTY_STRING = ""
    }
}
