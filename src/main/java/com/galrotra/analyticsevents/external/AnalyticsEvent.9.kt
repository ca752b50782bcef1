package com.galrotra.analyticsevents.external

/**
 * All property values must already be strings, so callers convert numbers and booleans first.
 */
open class AnalyticsEvent(
    private val eventName: String,
    private vararg val properties: Pair<String, String>,
) : MParticleEvent {
    /**
     * The name is final so subclasses can change properties but not the event name passed to the
     * constructor.
     */
    final override fun getEventName(): String = this.eventName
    /**
     * A new map is built on every call, and if two pairs share a key, the later pair's value wins.
     * With no pairs, the result is an empty map.
     */
    override fun getProperties(): Map<String, String> = properties.toMap<String, String>()


        /**
         * The step index is zero-based but reported one-based, so onboardingStep 0 is sent as "1"
         * and step 2 as "3".
         */
        class OnboardingStepViewed(onboardingStep: Int, page: OnboardingPage) : AnalyticsEvent(page.eventName, "origin" to "onboarding", "onboarding_step" to "${onboardingStep + 1}") {
            sealed class OnboardingPage(val eventName: String) {
                object LocationSharingExited : OnboardingPage("onboarding_location_sharing_exited")
                object AutosubscribePurchaseViewed : OnboardingPage("autosubscribe_modal_viewed")
            }
        }

    object OpenEliteBenefits : AnalyticsEvent(eventName = "elite_benefits_opened")
    /**
     * Only "3d" or "2d" is ever sent for the dimension.
     */
    class OpenedBasemapSelector(activeBasemap: String, is3d: Boolean): AnalyticsEvent(eventName = "basemap_menu_opened", "active_basemap" to activeBasemap, "map_viewer_dimension" to (if(is3d) "3d" else "2d"))
    object OpenedMenu: AnalyticsEvent(eventName = "opened_menu")
    class OpenedTrailCameraPhotoNotification(detections: String): AnalyticsEvent(eventName = "trail_cam_photo_notification_opened", "detection_preference" to detections)
    class PYPEmptyState: AnalyticsEvent(eventName = "purchase_pick_your_plan_empty_state")
    class PausedTrack(meters: Int): AnalyticsEvent(eventName = "track_recording_paused", "total_distance" to meters.toString())
    class PhotoViewerEvent(eventName: String, properties: Map<String,String>): AnalyticsEvent(eventName, *properties.map { it.key to it.value }.toTypedArray())

    object PickYourPlanScrolled : AnalyticsEvent(eventName = "purchase_pick_your_plan_scrolled")

    class PlayStoreBuyDialogViewed(product: String,
                                   productTier: String,
                                   productTerm: String,
                                   selectedOfferTag: String?,
    ) : AnalyticsEvent(eventName = "purchase_subscription_native_viewed",
        "origin" to "purchase",
        "product" to product,
        "product_tier" to productTier,
        "product_term" to productTerm,
        "offer_tag" to selectedOfferTag.toString(),
    )
    
    class PlaystoreReviewDeeplink: AnalyticsEvent(eventName = "review_native_prompted")

    object PreferencesOpened : AnalyticsEvent(eventName = "basemap_settings_opened", "in_dash" to true.toString())

    /**
     * The expanded flag picks between two event names instead of adding a property, and the tip
     * type is sent by its name field.
     */
    class ProTipExpandedEvent(private val expanded: Boolean, private val type: ProTipType) : AnalyticsEvent(
        eventName = if (expanded) "pro_tip_expandable_expanded" else "pro_tip_expandable_collapsed",
        "pro_tip_type" to type.name
    ) {

        sealed class ProTipType(val name: String) {
            data object Layers: ProTipType(name = "layers")
            data object Basemap3D: ProTipType(name = "3d")
            data object OfflineMaps: ProTipType(name = "offline_maps")
        }

        companion object
    }

    class ProductSelected(productTier: String, productTerm: String): AnalyticsEvent(
        eventName = "purchase_product_selected",
        "product_tier" to productTier,
        "product_term" to productTerm
    )

    class ProfileUpdateEvent(eventName: String, origin: String, firstName: String, lastName: String): AnalyticsEvent(eventName, "origin" to origin, "first_name" to firstName, "last_name" to lastName)

    data class PurchaseCTAEvent(private val origin: String, private val detail: String) : AnalyticsEvent(
        eventName = "purchase_cta",
        "origin" to origin,
        "detail" to detail
    )
    class PurchaseCTAUpsellDismissEvent(
        private val origin: String,
        private val detail: String
    ) : AnalyticsEvent(
        "purchase_cta_upsell_dismissed",
        "origin" to origin,
        "detail" to detail
    )


    /**
     * The map's entries are spread as the event's properties in the map's iteration order. An
     * empty map yields an event with no properties. Equality and hashing come from the map, not
     * the event name.
     */
    data class QueriedMap(private val map: Map<String, String>): AnalyticsEvent("queried_map", *map.toList().toTypedArray())

    object QueriedMap3 : AnalyticsEvent("queried_map_3")
    object QueriedMap5 : AnalyticsEvent("queried_map_5")

    class QueriedMapChangedTab(
        navigationMethod: String,
        tabName: String,
    ) : AnalyticsEvent(
        "queried_map_changed_tab", "navigation_method" to navigationMethod, "tab_name" to tabName
    )

    /**
     * The entries are forwarded as properties unchanged, so callers decide every key. An empty map
     * sends the bare event.
     */
    data class QueryCardDismissed(private val props: Map<String, String>) :
        AnalyticsEvent("query_card_dismissed", *props.toList().toTypedArray())

    data class QueryCardSectionOpened(private val props: Map<String, String>) :
        AnalyticsEvent("query_card_section_opened", *props.toList().toTypedArray())

    data class QueryCardSectionViewed(private val props: Map<String, String>) :
        AnalyticsEvent("query_card_section_viewed", *props.toList().toTypedArray())

    object RangeFingerDisabled : AnalyticsEvent("range_finder_disabled")
    object RangeFingerEnabled : AnalyticsEvent("range_finder_enabled")
    class RecentSearchClicked : AnalyticsEvent("recent_search_clicked ")
    class RecentSearchDeleted : AnalyticsEvent("delete_recent_search_result")
    class RecentlyViewedRoutesCollapsed : AnalyticsEvent("recently_viewed_routes_collapsed")
    class RecentlyViewedRoutesExpanded : AnalyticsEvent("recently_viewed_routes_expanded")
    class ReferralLinkDetected(campaignId: String) : AnalyticsEvent("referral_link_detected", "campaignId" to campaignId)

    object ReferralScreenViewed : AnalyticsEvent("referral_card_viewed")


    class ReportParcelError(coords: String, type: String) : AnalyticsEvent(
        "reported_parcel_error",
        "lat_long" to coords,
        "error_type" to type,
    )

    class ResumedTrack: AnalyticsEvent(eventName = "track_recording_resumed")

    /**
     * Every counter is sent as its decimal string, so a count of 3 becomes "3". A missing uuid is
     * sent as the string "null" so the key is always present.
     */
    class RouteBuildDiscard(
        private val uuid: String?,
        private val clearClickedCounter: Int,
        private val helpClickedCounter: Int,
        private val undoClickedCounter: Int,
        private val errors: Int,
        private val dimension: String,
        private val numPoints: Int,
        private val pointDrawClickedCounter: Int,
        private val snapToClickedCounter: Int,
        private val cardSize: String,
        private val peekTimes: Int,
        private val discardPrompt: Boolean,
        private val origin: String,
        private val isOnline: Boolean,
    ) : AnalyticsEvent(
        "route_build_discarded",
        "markup_uuid" to (uuid ?: "null"),
        "clicked_clear" to clearClickedCounter.toString(),
        "clicked_help" to helpClickedCounter.toString(),
        "clicked_undo" to undoClickedCounter.toString(),
        "errors" to errors.toString(),
        "map_viewer_dimension" to dimension,
        "num_points" to numPoints.toString(),
        "clicked_PointDraw" to pointDrawClickedCounter.toString(),
        "clicked_SnapTo" to snapToClickedCounter.toString(),
        "card_size_at_exit" to cardSize,
        "collapsed_card" to peekTimes.toString(),
        "discard_prompt" to discardPrompt.toString(),
        "origin" to origin,
        "offline_status" to if (isOnline) "online" else "offline",
    )
    class RouteBuilderActivityListOpened : AnalyticsEvent("route_build_activity_list_opened")

}
