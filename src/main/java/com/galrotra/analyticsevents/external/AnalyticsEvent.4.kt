package com.galrotra.analyticsevents.external

import com.galrotra.core.measurement.bytes.Bytes

open class AnalyticsEvent(
    private val eventName: String,
    vararg attributes: Pair<String, String?>,
) : MParticleEvent {

    /**
     * Every entry in props becomes one attribute, in the map's iteration order. Values are
     * non-null, so none are dropped.
     */
    data class ExternalLinkClicked(
        private val props: Map<String, String>,
    ) : AnalyticsEvent(
        eventName = "external_link_clicked",
        attributes = props.toList().toTypedArray(),
    )

    /**
     * A missing contentName is sent as the literal string "null", not dropped. FavoriteAdded and
     * FavoriteRemoved omit the attribute instead, so reports see the two cases differently.
     */
    class FavoriteViewedSuccess(
        type: String,
        contentId: String,
        contentName: String?,
    ) : AnalyticsEvent(
        eventName = "content_favorites_viewed_successfully",
        "content_type" to type,
        "content_id" to contentId,
        "content_name" to (contentName ?: "null"),
    )

    /**
     * Reports get propertyName, never the constant's name. Renaming a constant keeps the data
     * unchanged; editing a string splits it.
     */
    enum class FavoriteAnalyticsOrigin(val propertyName: String) {
        QUERY_CARD("query card"),
        MY_CONTENT_FAVORITE_LIST("my content favorite list"),
        DISCOVER_CARD("discover card"),
        SNOTEL_CARD("snotel card"),
        GUIDEBOOK_ZONE("guidebook zone"),
        AREA_PIN("area label"),
        DISCOVER("discover card"),
        NEARBY_TRAILS("nearby trails"),
        SPOT_CARD("spot card"),
        TRAILHEAD_CARD("trailhead card"),
        DISCOVER_CLASSICS("discover card regional classics"),
        DISCOVER_LOW_ANGLE("discover card low angle descent"),
        DISCOVER_SHORT("discover card shorter routes"),
        DISCOVER_LONG("discover card adventurous routes"),
        DISCOVER_NEARBY("discover card nearby routes"),
        DISCOVER_ALL_CLASSICS("discover card see all regional classics"),
        DISCOVER_ALL_LOW_ANGLE("discover card see all low angle descent"),
        DISCOVER_ALL_SHORT("discover card see all shorter routes"),
        DISCOVER_ALL_LONG("discover card see all adventurous routes"),
        DISCOVER_RECENTLY_VIEWED("discover card recently viewed routes"),
        DISCOVER_ALL_RECENTLY_VIEWED("discover card see all recently viewed routes"),
        SEARCH_RESULT("search result"),
    }

    /**
     * listOfNotNull leaves out content_name and promotion_reasons when they are null, rather than
     * sending "null". Keep this in step with FavoriteRemoved so add and remove events carry the
     * same keys.
     */
    class FavoriteAdded(
        origin: FavoriteAnalyticsOrigin,
        type: String,
        contentId: String,
        contentName: String?,
        promotionReasons: String?,
    ) : AnalyticsEvent(
        eventName = "favorite_added",
        attributes = listOfNotNull(
            "content_type" to type,
            "origin" to origin.propertyName,
            "content_id" to contentId,
            contentName?.let { "content_name" to it },
            promotionReasons?.let { "promotion_reasons" to it },
        ).toTypedArray(),
    )

    class FavoriteRemoved(
        origin: FavoriteAnalyticsOrigin,
        type: String,
        contentId: String,
        contentName: String?,
        promotionReasons: String?,
    ) : AnalyticsEvent(
        eventName = "favorite_removed",
        attributes = listOfNotNull(
            "content_type" to type,
            "origin" to origin.propertyName,
            "content_id" to contentId,
            contentName?.let { "content_name" to it },
            promotionReasons?.let { "promotion_reasons" to it },
        ).toTypedArray(),
    )

    /**
     * This is not an event itself. It holds the fields shared by both outcomes, so a matching add
     * and remove report the same origin, id, name and reasons. Only the content type is given per
     * call.
     */
    class FavoriteAddOrRemove(
        private val origin: FavoriteAnalyticsOrigin,
        private val contentId: String,
        private val contentName: String?,
        private val promotionReasons: String? = null
    ) {
        fun onAdd(
            type: String,
            send: SendAnalyticsEventUseCase,
        ) {
            send(
                FavoriteAdded(
                    origin,
                    type,
                    contentId,
                    contentName,
                    promotionReasons
                )
            )
        }

        fun onRemove(
            type: String,
            send: SendAnalyticsEventUseCase,
        ) {
            send(
                FavoriteRemoved(
                    origin,
                    type,
                    contentId,
                    contentName,
                    promotionReasons
                )
            )
        }
    }

    /**
     * Purchase events begin here
     */
    open class GetMembershipExited(
        eventName: String,
        exitAction: ExitAction,
        product: String? = null,
        origin: String = "purchase"
    ) : AnalyticsEvent(
        eventName = eventName,
        attributes = listOfNotNull(
            "origin" to origin,
            "action" to getExitActionString(exitAction),
            product?.let { "product" to it }
        ).toTypedArray()
    ) {
        /**
         * Encapsulates the user action on exiting a Get Membership page
         */
        enum class ExitAction {
            Closed, // User closed the Get Membership page
            Compare, // User clicked the Compare link to see the comparison screen (details)
            Terms, // User clicked the Terms and Conditions link
            Privacy // User clicked the Privacy Policy link
        }

        // getExitActionString is in the companion because it runs inside the superclass
        // constructor call. No instance exists yet at that point, so an instance member could not
        // be used there.
        companion object {
            /**
             * Returns the name for the exit action
             */
            fun getExitActionString(exitAction: ExitAction): String {
                // This when has no else branch, so adding an ExitAction will not compile until the
                // new value has its string here.
                return when (exitAction) {
                    ExitAction.Closed -> "closed"
                    ExitAction.Compare -> "comparison_screen"
                    ExitAction.Terms -> "terms_and_conditions"
                    ExitAction.Privacy -> "privacy_policy"
                }

            }
        }
    }

    /**
     * Events handled for the Default (Initial) Get Membership page
     */
    class GetMembershipDefaultExited(exitAction: GetMembershipExited.ExitAction, product: String?) :
        GetMembershipExited("purchase_pick_your_plan_selected", exitAction, product)

    /**
     * Events handled for the Upgrade Get Membership page
     */
    class GetMembershipUpgradeExited(exitAction: GetMembershipExited.ExitAction, product: String?) :
        GetMembershipExited("purchase_upgrade_screen_viewed", exitAction, product)

    object ImportConfirmed : AnalyticsEvent(eventName = "content_import_confirmed")
    object ImportFailed : AnalyticsEvent(eventName = "content_import_failed")
    /**
     * The file size is reported in megabytes, not raw bytes. fileSizeDigits, 8 by default, is
     * passed to that formatting. All counts are sent as decimal strings, and the ones with
     * defaults report "0" when not given.
     */
    class ImportComplete(
        private val fileSize: Bytes,
        private val fileType: String = "gpx",
        private val markupCount: Int,
        private val waypointCount: Int,
        private val lineCount: Int = 0,
        private val areaCount: Int = 0,
        private val trackCount: Int,
        private val routeCount: Int = 0,
        private val contentCollectionId: String? = null,
        private val fileSizeDigits: Int = 8,
    ) : AnalyticsEvent(
        eventName = "content_import_complete",
        "file_size" to fileSize.toMegaBytes().toString(fileSizeDigits),
        "file_type" to fileType,
        "markup_count" to markupCount.toString(),
        "waypoint_count" to waypointCount.toString(),
        "line_count" to lineCount.toString(),
        "area_count" to areaCount.toString(),
        "track_count" to trackCount.toString(),
        "route_count" to routeCount.toString(),
        "content_collection_id" to contentCollectionId.toString(), // sent as "null" when missing
    )

    class ImportInitiated(
        private val origin: ImportOrigin = ImportOrigin.MY_CONTENT_HEADER
    ) : AnalyticsEvent(
        "content_import_initiated", "origin" to origin.value
    ) {
        // MY_CONTENT_HEADER is the only origin here and the constructor's default, so
        // ImportInitiated() reports it.
        enum class ImportOrigin(val value: String) {
            MY_CONTENT_HEADER("my content header button")
        }
    }

    class InAppReviewDeeplink : AnalyticsEvent("review_inapp_prompted")
    class FolderUiContentCollectionDelete(
        private val entityCount: Int,
        private val collectionID: String
    ) : AnalyticsEvent(
        "content_collection_deleted",
        "entity_count" to entityCount.toString(),
        "content_collection_id" to collectionID,
        MarketingOrigin.MY_CONTENT_GROUP_HEADER_MENU.toPropertyPair()
    )

    class FolderUiContentCollectionLeave(
        private val entityCount: Int,
        private val collectionID: String
    ) : AnalyticsEvent(
        "content_collection_share_removed",
        "entity_count" to entityCount.toString(),
        "content_collection_id" to collectionID,
        MarketingOrigin.MY_CONTENT_GROUP_HEADER_MENU.toPropertyPair()
    )

    class FilterCardOpened(marketingOrigin: FilterCardOrigin) : AnalyticsEvent(
        "filter_card_opened",
        "origin" to marketingOrigin.value
    ) {
        enum class FilterCardOrigin(val value: String) {
            DISCOVER_CARD_BUTTON("discover card"),
            MAP_VIEW_BUTTON("map filter icon"),
            DEEPLINK("direct link"),
            /**
             * This reuses the MarketingOrigin string, so both report the same value for the garage
             * origin.
             */
            MY_GARAGE(MarketingOrigin.MY_GARAGE_VEHICLE.propertyName)
        }
    }

    class FirstLaunchedApp(
        shareId: String,
        landingPageDeviceId: String
    ) : AnalyticsEvent(
        "first_launched_app",
        "share_uuid" to shareId,
        "landing_page_device_id" to landingPageDeviceId,
    )

    class FeaturedTrailUpsellViewed(
        source: String
    ) : AnalyticsEvent(
        eventName = "featured_trail_upsell_card_viewed",
        "source" to source
    )
    object FeaturedTrailUpsellCardExpanded : AnalyticsEvent("featured_trail_upsell_card_expanded")
    object FeaturedTrailUpsellCardClosed : AnalyticsEvent("featured_trail_upsell_card_closed")

    object GoToEnded : AnalyticsEvent("go_to_ended")
    class GoToStarted(origin: String) : AnalyticsEvent(
        eventName = "go_to_started",
        "origin" to origin
    )

    /**
     * external_nav_type is always the literal string "null". listOfNotNull keeps it because the
     * pair itself is non-null; only a null contentType drops its pair.
     */
    class ExternalNavigationLaunched(
        origin: String,
        contentType: String?,
    ) : AnalyticsEvent(
        eventName = "external_navigation_launched",
        attributes = listOfNotNull(
            "origin" to origin,
            contentType?.let { "content_type" to it },
            "external_nav_type" to "null",
        ).toTypedArray(),
    )

    class GlobalNavExpanded : AnalyticsEvent(eventName = "global_nav_expanded")

    /**
     * Because the class is sealed, help_center_viewed only ever comes from the three nested
     * origins below.
     */
    sealed class HelpCenterViewed(origin: String, section: String) : AnalyticsEvent(
        eventName = "help_center_viewed",
        "origin" to origin,
        "help_section" to section,
    ) {
        class HamburgerFaqs : HelpCenterViewed(
            origin = "hamburger menu faq",
            section = "all",
        )

        // The second argument is positional and fills section. Here that is "membership
        // management", the same as MyAccountAccountManagementFAQ; only origin differs.
        class MyAccountManagerSubscription : HelpCenterViewed(
            origin = "my account",
            "membership management",
        )

        class MyAccountAccountManagementFAQ : HelpCenterViewed(
            origin = "my account account faq",
            section = "membership management",
        )
    }

    object HuntInAppLearnOpened : AnalyticsEvent("learn_opened")
    object HuntInAppLearnClosed : AnalyticsEvent("learn_closed")
    object IdentityDismissed : AnalyticsEvent("identity_dismissed")
    object IdentityAuthSuccessful : AnalyticsEvent("identity_auth_successful")
    object InDashAppLaunched : AnalyticsEvent("in_dash_app_launched")
    class InitialLandingPageViewed : AnalyticsEvent("initial_landing_page_viewed")
}
