package com.galrotra.analyticsevents.external

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.MegaBytes
import com.galrotra.geometry.ONXPoint
import java.util.UUID

/**
 * Every parameter value is a String, so each event converts its numbers, booleans and UUIDs to
 * text before passing them here.
 */
open class AnalyticsEvent(
    private val eventName: String,
    vararg pairs:Pair<String, String>
): MParticleEvent {

    class OfferCtaSelected(
        productTier:String,
        productTerm: String
    ):AnalyticsEvent("offer_cta_selected", "product_tier" to productTier, "product_term" to productTerm)

    class OfferModalViewed(
        productTier: String,
        productTerm: String
    ):AnalyticsEvent("offer_modal_viewed", "product_tier" to productTier, "product_term" to productTerm)

    class OfferModalDismissed: AnalyticsEvent("offer_modal_dismissed")
    /**
     * The list size goes under total_count as a decimal string, e.g. 0 for an empty list.
     */
    class OfflineMapViewed(listCount: Int) :
        AnalyticsEvent("offline_maps_opened", "total_count" to listCount.toString())

    /**
     * mapShape falls back to "default rectangle" when the caller omits it. The detail level is
     * sent under the key map_resolution.
     */
    class OfflineMapDownloadInitiated(
        mapUUID: UUID,
        mapArea: Double,
        detailLevel: String,
        mapShape :String = "default rectangle",
        origin: MarketingOrigin
    ) : AnalyticsEvent(
        "offline_map_download_initiated",
        "map_uuid" to mapUUID.toString(),
        "map_area" to mapArea.toString(),
        "map_resolution" to detailLevel,
        "map_shape" to mapShape,
        "origin" to origin.name
    )

    /**
     * The byte count is always converted to megabytes before sending, whatever Bytes value is
     * passed in. The tileset count is sent as its decimal string.
     */
    class OfflineMapDownloadComplete(
        mapUuid: UUID,
        mapArea: Double,
        mapResolution: String,
        downloadType: String,
        dataTransferred: Bytes,
        tileSetsDownloaded: Int
    ) : AnalyticsEvent(
        "offline_map_download_complete",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapArea.toString(),
        "map_resolution" to mapResolution,
        "download_type" to downloadType,
        "mb_transferred" to dataTransferred.toMegaBytes().getAnalyticsValue(),
        "tilesets_downloaded" to tileSetsDownloaded.toString()
    )

    class OfflineMapPartiallyDownloaded(
        mapUuid: UUID,
        mapArea: Double,
        mapResolution: String,
        downloadType: String,
        downloadPercentage: Int,
        dataTransferred: Bytes
    ) : AnalyticsEvent(
        "offline_map_download_partial",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapArea.toString(),
        "map_resolution" to mapResolution,
        "download_type" to downloadType,
        "download_percentage" to downloadPercentage.toString(),
        "mb_transferred" to dataTransferred.toMegaBytes().getAnalyticsValue()
    )

    class OfflineMapDownloadCancelled(
        mapUuid: UUID,
        mapArea: Double,
        mapResolution: String,
        downloadType: String,
        dataTransferred: Bytes,
        downloadPercentage: Int
    ) : AnalyticsEvent(
        "offline_map_download_cancelled",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapArea.toString(),
        "map_resolution" to mapResolution,
        "download_type" to downloadType,
        "mb_transferred" to dataTransferred.toMegaBytes().getAnalyticsValue(),
        "download_percentage" to downloadPercentage.toString()
    )

    /**
     * This is a single object because the event takes no parameters, so every send reuses one
     * instance.
     */
    object OfflineMapCreateAbandoned : AnalyticsEvent(
        "offline_map_create_abandoned"
    )

    class OfflineMapDownloadPaused(mapUuid: UUID, origin: MarketingOrigin) : AnalyticsEvent(
        "offline_map_download_paused",
        "map_uuid" to mapUuid.toString(),
        "origin" to origin.name
    )

    /**
     * offline_status is sent as the text "offline" or "online", not as a boolean.
     * downloadPercentage is a Double, so it is sent with a decimal part, e.g. 42 becomes "42.0",
     * unlike the Int percentages in the partial and cancelled events.
     */
    class OfflineMapDownloadFailed(
        mapUuid: UUID,
        failureReason: String,
        isOffline: Boolean,
        mapArea: Double,
        mapResolution: String,
        downloadType: String,
        downloadPercentage: Double,
        dataTransferred: Bytes
    ) : AnalyticsEvent(
        "offline_map_download_partial",
        "map_uuid" to mapUuid.toString(),
        "failure_reason" to failureReason,
        "offline_status" to if (isOffline) "offline" else "online",
        "map_area" to mapArea.toString(),
        "map_resolution" to mapResolution,
        "download_type" to downloadType,
        "download_percentage" to downloadPercentage.toString(),
        "mb_transferred" to dataTransferred.toMegaBytes().getAnalyticsValue()
    )

    class OfflineMapDownloadResumed(mapUuid: UUID, origin: MarketingOrigin) : AnalyticsEvent(
        "offline_map_download_resumed",
        "map_uuid" to mapUuid.toString(),
        "origin" to origin.name
    )

    class OfflineMapDownloadRetried(mapUuid: UUID, origin: MarketingOrigin) : AnalyticsEvent(
        "offline_map_download_retried",
        "map_uuid" to mapUuid.toString(),
        "origin" to origin.name
    )

    class OfflineMapSelected(mapUuid: UUID) : AnalyticsEvent(
        "offline_map_selected",
        "map_uuid" to mapUuid.toString()
    )

    class OfflineMapBackgroundUpdateUserTap : AnalyticsEvent(
        "offlinemap_background_update_user_tap"
    )

    class OfflineMapAutoUpdated(mapUuid: UUID) : AnalyticsEvent(
        "offline_map_auto_updated",
        "map_uuid" to mapUuid.toString()
    )

    /**
     * The automatic path sends no origin, unlike the manual delete. The area and storage Doubles
     * are sent with their default toString.
     */
    class OfflineMapAutomaticRemoval(
        mapUuid: UUID,
        mapAreaSquareMeters: Double,
        mapSizeInMb: Double
    ) : AnalyticsEvent(
        "offline_map_auto_deleted",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapAreaSquareMeters.toString(),
        "map_storage" to mapSizeInMb.toString()
    )

    /**
     * Same fields as the automatic removal, plus the origin of the action.
     */
    class OfflineMapManuallyDeleted(
        mapUuid: UUID,
        mapAreaSquareMeters: Double,
        mapSizeInMb: Double,
        actionOrigin: MarketingOrigin
    ) : AnalyticsEvent(
        "offline_map_deleted",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapAreaSquareMeters.toString(),
        "map_storage" to mapSizeInMb.toString(),
        "origin" to actionOrigin.name
    )

    class OfflineMapEditDiscarded(mapUuid: UUID) : AnalyticsEvent(
        "offline_map_edit_discarded",
        "map_uuid" to mapUuid.toString()
    )

    class OfflineMapEditSaved(
        mapUuid: UUID,
        hasCustomName: Boolean,
        hasNotes: Boolean
    ) : AnalyticsEvent(
        "offline_map_edit_saved",
        "map_uuid" to mapUuid.toString(),
        "custom_name" to hasCustomName.toString(),
        "notes_populated" to hasNotes.toString()
    )

    class OfflineMapEditSelected(mapUuid: UUID) : AnalyticsEvent(
        "offline_map_edit_initiated",
        "map_uuid" to mapUuid.toString()
    )

    /**
     * The map UUID arrives as a String and is sent unchanged. map_created_origin and map_shape are
     * always the fixed values shown here. map_area is formatted with seven decimals, e.g. 0.25
     * becomes "0.2500000", while other events use the Double's default toString.
     */
    class OfflineMapCreateSaved(
        mapUuid: String,
        customName: Boolean,
        notesPopulated: Boolean,
        mapArea: Double,
        mapResolution: String,
        latLong: String
    ) : AnalyticsEvent(
        "offline_map_definition_saved",
        "map_uuid" to mapUuid,
        "custom_name" to customName.toString(),
        "notes_populated" to notesPopulated.toString(),
        "map_created_origin" to "android",
        "map_area" to String.format("%.7f", mapArea),
        "map_resolution" to mapResolution,
        "map_shape" to "default rectangle",
        "lat_long" to latLong
    )

    class OfflineMapListAction(
        action: String,
        actionSource: String,
        mapUUID: String
    ) : AnalyticsEvent(
        "offline_map_list_action",
        "action" to action,
        "action_source" to actionSource,
        "map_uuid" to mapUUID
    )

    /**
     * The downloaded count goes under total_downloaded and the overall count under total_count.
     */
    class OfflineMapListSorted(
        sortType: String,
        listDownloaded: Int,
        listTotal: Int
    ) : AnalyticsEvent(
        "offline_map_list_sorted",
        "sort_type" to sortType,
        "total_downloaded" to listDownloaded.toString(),
        "total_count" to listTotal.toString()
    )

    class OfflineMapRemovedLocally(
        mapUuid: UUID,
        mapAreaSquareMeters: Double,
        mapSizeInMb: MegaBytes,
        origin: MarketingOrigin
    ) : AnalyticsEvent(
        "offline_map_removed",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapAreaSquareMeters.toString(),
        "map_storage" to mapSizeInMb.toString(),
        "origin" to origin.name
    )

    class OfflineMapManuallyUpdated(mapUuid: UUID, origin: MarketingOrigin) : AnalyticsEvent(
        "offline_map_updated",
        "map_uuid" to mapUuid.toString(),
        "origin" to origin.name
    )

    /**
     * The private constructor means only the classes nested here can extend OfflineModeAction.
     * lat_long is sent as "latitude, longitude", e.g. "45.5, -110.2", or as "unknown" when no
     * location is given.
     */
    abstract class OfflineModeAction private constructor(
        location:ONXPoint?,
        eventName: String
    ): AnalyticsEvent(
        eventName,
        "lat_long" to (location?.let { "${it.latitude}, ${it.longitude}" } ?: "unknown")
    ) {
        class EnabledOfflineMode(location: ONXPoint?) : OfflineModeAction(location, "enabled_offline_mode")
        class DisabledOfflineMode(location: ONXPoint?) : OfflineModeAction(location,"disabled_offline_mode")
    }

    /**
     * inDash is sent as "true" or "false".
     */
    class NavigationRouteStarted(inDash:Boolean, orientation:String) :
        AnalyticsEvent("navigation_route_started",
            "in_dash" to inDash.toString(),
            "orientation" to orientation
        )

    class NavigationRouteEnded(inDash:Boolean, orientation:String, routeCompleted: Boolean) : AnalyticsEvent(
        "navigation_route_ended",
        "in_dash" to inDash.toString(),
        "orientation" to orientation,
        "route_completed" to routeCompleted.toString()
    )

    class NavigationRouteRequested(origin:String, inDash:Boolean, orientation:String) :
        AnalyticsEvent("navigation_route_requested",
            "in_dash" to inDash.toString(),
            "origin" to origin,
            "orientation" to orientation
        )

    class NavigationRouteReroute(orientation:String, offlineStatus: OfflineStatus) : AnalyticsEvent(
        "navigation_route_reroute",
        "orientation" to orientation,
        "offline_status" to offlineStatus.type
    ) {
        /**
         * The type string is what gets sent, so renaming a constant does not change the reported
         * value, but editing its type does.
         */
        enum class OfflineStatus(val type: String) {
            ONLINE("online"),
            OFFLINE("offline"),
            NONE("none")
        }
    }

}
