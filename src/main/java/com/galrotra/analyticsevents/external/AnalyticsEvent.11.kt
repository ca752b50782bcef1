package com.galrotra.analyticsevents.external

/**
 * A base class which all analytics events defined in this class inherit from.
 */
open class AnalyticsEvent(
    val name: String,
    vararg properties: Pair<String, String>
) : MParticleEvent {

    /**
     * The spread copies the vararg into a new array held privately. Later changes to an array a
     * caller spread into the constructor do not reach this event.
     */
    private val properties: Array<Pair<String, String>> = arrayOf(*properties)

    class SearchEditClick(origin: String) :
        AnalyticsEvent("search_edit_click", "origin" to origin)

    class SearchClearClick(origin: String) :
        AnalyticsEvent("search_clear_click", "origin" to origin)

    class SearchBackClick(origin: String) :
        AnalyticsEvent("search_back_click", "origin" to origin)

    class SearchFilterClick(origin: String) :
        AnalyticsEvent("search_filter_click", "origin" to origin)

    class SearchFilterCancelClick(origin: String) :
        AnalyticsEvent("search_filter_cancel", "origin" to origin)

    class SearchFilterResetClick(origin: String) :
        AnalyticsEvent("search_filter_reset", "origin" to origin)

    class SearchFilterApplyClick(origin: String, filterType: String) :
        AnalyticsEvent("search_filter_applied", "origin" to origin, "filter_type" to filterType)

    /**
     * The count is sent as decimal text, e.g. 12 becomes "12". The method is reported by its enum
     * origin string.
     */
    class SearchResultMapViewed(
        mode: String,
        resultCount: Int,
        method: SearchMapViewMethod
    ) : AnalyticsEvent(
            "search_result_map_viewed",
            "search_type" to mode,
            "result_count" to "$resultCount",
            "map_view_method" to method.origin
        ) {

            // These strings, not the enum names, are the values sent for "map_view_method".
            enum class SearchMapViewMethod(val origin: String) {
                VIEW_MAP_BUTTON("view map button"),
                SWIPED_CARD("swipe card")
            }
        }

    /**
     * The result count is sent as decimal text, e.g. 0 becomes "0".
     */
    class SearchResultListViewed(mode: String, resultCount: Int) :
        AnalyticsEvent("search_result_list_viewed", "search_type" to mode, "result_count" to "$resultCount")

    /**
     * The search rank is sent as decimal text alongside the raw query string.
     */
    class SearchResultMoreInfoClick(
        type: String,
        searchType: String,
        query: String,
        searchRank: Int,
        origin: String
    ) : AnalyticsEvent(
        "search_result_more_info_click",
        "result_type" to type,
        "search_type" to searchType,
        "query" to query,
        "search_rank" to "$searchRank",
        "origin" to origin
    )

    /**
     * A null category omits the "category" key rather than sending an empty value. All other
     * values are stringified, e.g. planningMode false becomes "false" and zoomLevel 12.5 becomes
     * "12.5".
     */
    class SearchResultDetailViewed(
        category: String?,
        parentView: String,
        planningMode: Boolean,
        searchRank: Int,
        viewType: String,
        origin: String,
        searchType: String,
        zoomLevel: Double
    ) : AnalyticsEvent(
        "search_result_detail_viewed",
        * listOfNotNull(
            category?.let { "category" to it },
            "parent_view" to parentView,
            "planning_mode" to "$planningMode",
            "search_rank" to "$searchRank",
            "view_type" to viewType,
            "origin" to origin,
            "search_type" to searchType,
            "zoom_level" to "$zoomLevel"
        ).toTypedArray()
    )

    class SearchResultDoneClick(timeSpentInSearch: Long) :
        AnalyticsEvent("search_result_done_click", "time_spent_in_search" to "$timeSpentInSearch")

    /**
     * The five fixed pairs always come first. "category" and then "zoom_level" are appended only
     * when non-null, so the pair count ranges from five to seven.
     */
    class SearchResultViewed(
        searchRank: Int,
        query: String,
        type: String,
        origin: String,
        category: String?,
        searchType: String,
        zoomLevel: Double?
    ) : AnalyticsEvent(
        "search_result_viewed",
        * listOf(
            "search_rank" to "$searchRank",
            "query" to query,
            "result_type" to type,
            "origin" to origin,
            "search_type" to searchType
        ).let { defaultProps ->
            category?.let { defaultProps + ("category" to category) } ?: defaultProps
        }.let { defaultProps ->
            zoomLevel?.let { defaultProps + ("zoom_level" to "$it") } ?: defaultProps
        }.toTypedArray()
    )

    /**
     * listOfNotNull drops every optional filter that is null, so only filters actually supplied
     * are reported. zoomLevel has no default, so callers must pass it even when it is null.
     */
    class SearchPerformed(
        query: String,
        resultCount: Int,
        searchType: String,
        origin: String,
        acreageMin: String? = null,
        acreageMax: String? = null,
        acreageFilterInput: Boolean? = null,
        acreageFilterSlider: Boolean? = null,
        acreageFilterChangeCount: Int? = null,
        categoryFilter: String? = null,
        zoomLevel: Double?,
    ) : AnalyticsEvent(
            "search_performed",
            *(listOfNotNull(
                "result_count" to "$resultCount",
                "search_type" to searchType,
                "query" to query,
                "origin" to origin,
                acreageMin?.let { "acreage_filter_min" to it },
                acreageMax?.let { "acreage_filter_max" to it },
                acreageFilterInput?.let { "acreage_filter_input" to "$it" },
                acreageFilterSlider?.let { "acreage_filter_slider" to "$it" },
                acreageFilterChangeCount?.let { "acreage_filter_change_count" to "$it" },
                categoryFilter?.let { "category_filter" to it },
                zoomLevel?.let { "zoom_level" to "$it" },
            ).toTypedArray())
        )

    /**
     * Null latitude, longitude, list, userId, category and zoom level are dropped, not sent as
     * "null". The "userId" key is camelCase as written, unlike the other keys. selectedAt is sent
     * unchanged under "time".
     */
    class SelectedSearchResult(
        category: String?,
        query: String,
        selectedAt: String,
        selectedResultText: String,
        selectedResultLatitude: Double? = null,
        selectedResultList: String? = null,
        selectedResultLongitude: Double? = null,
        searchRank: Int,
        searchType: String,
        type: String,
        userId: String? = null,
        origin: String,
        zoomLevel: Double?
    ) : AnalyticsEvent(
            "selected_search_result",
            *listOfNotNull(
                category?.let { "category" to it },
                "selected_result" to selectedResultText,
                selectedResultLatitude?.let { "selected_result_lat" to "$it" },
                selectedResultList?.let { "selected_result_list" to it },
                selectedResultLongitude?.let { "selected_result_long" to "$it" },
                "search_rank" to "$searchRank",
                "search_type" to searchType,
                "query" to query,
                userId?.let { "userId" to it },
                "time" to selectedAt,
                "type" to type,
                "origin" to origin,
                zoomLevel?.let { "zoom_level" to "$it" }
            ).toTypedArray()
        )

    class RecommendedSearchResultList(
        searchResults: String
    ) : AnalyticsEvent("recommended_search_result_list", "list" to searchResults)

    class SelectedRecommendedSearchResult(
        searchRank: Int,
        selectedResult: String,
        selectedResultType: String,
        parentView: String,
        origin: String
    ) : AnalyticsEvent(
        "selected_recommended_search_result",
        "search_rank" to "$searchRank",
        "selected_result" to selectedResult,
        "result_type" to selectedResultType,
        "parent_view" to parentView,
        "origin" to origin
    )

    /**
     * A null parent view name is reported as "unknown", so the key is always present.
     */
    class ViewMyPlacesClick(parentViewName: String?) :
        AnalyticsEvent("view_myplaces_click", "parent_view_name" to (parentViewName ?: "unknown"))

    class PlusUpsellOptionsCtaClick(upsellType: String, tripId: String, purchaseSourceName: String) : AnalyticsEvent(
        "plus_upsell_options_cta_click",
        "trip_id" to tripId,
        "upsell_type" to upsellType,
        "purchase_source" to purchaseSourceName
    )

    /**
     * Boolean.toString sends "true" or "false".
     */
    class MapOfflineToggled(
        origin: String,
        toggleState: String,
        offlineMapsEnabled: Boolean
    ) : AnalyticsEvent(
        "map_offline_toggled",
        "origin" to origin,
        "offline_toggle_state" to toggleState,
        "offline_maps_enabled" to offlineMapsEnabled.toString()
    )

    /**
     * The origin and provider enums supply the sent strings. Only LANDING_PAGE exists as an
     * origin.
     */
    class SecondarySignInInitiated(
        private val origin: SecondarySignInInitiatedOrigin,
        private val event: SecondarySignInInitiatedEvent
    ) : AnalyticsEvent(
            "sso_auth_initiated",
            "origin" to origin.origin,
            "sso_provider" to event.provider
        ) {

        enum class SecondarySignInInitiatedOrigin(val origin: String) {
            LANDING_PAGE("landing_page")
        }

        // UNKNOWN reports the provider as "unknown" rather than omitting the key.
        enum class SecondarySignInInitiatedEvent(val provider: String) {
            GOOGLE("google"),
            FACEBOOK("facebook"),
            APPLE("apple"),
            UNKNOWN("unknown")
        }
    }

    /**
     * Sealed with a private constructor, so only the nested subclasses can extend it. Every
     * instance puts "entity_type" and "user_permission" first, followed by whatever pairs the
     * subclass passes in.
     */
    sealed class ShareLinkReceived private constructor(
        entityType: ShareEntityType,
        viewerRole: ContributorPermission,
        vararg properties: Pair<String, String>
    ) : AnalyticsEvent(
        "share_link_received",
        *listOf(
            "entity_type" to entityType.propertyValue,
            "user_permission" to viewerRole.permission,
            *properties
        ).toTypedArray()
    ) {
        /**
         * Null optional arguments add no pair. Land area pairs are appended after the counts and
         * type, and a null landAreaMetaData adds nothing.
         */
        class ShareLinkReceivedWithMarkups(
            entityType: ShareEntityType,
            shareUserUUID: String,
            shareUUID: String,
            viewerRole: ContributorPermission,
            counts: ContentCounts,
            landAreaMetaData: LandAreaMetaData? = null,
            type: LocationSharingType? = null,
            entityUUID: String? = null
        ) : ShareLinkReceived(
            entityType,
            viewerRole,
            * listOfNotNull(
                "sharing_user_uuid" to shareUserUUID,
                "share_uuid" to shareUUID,
                "markup_count" to counts.markupCount.toString(),
                "waypoint_count" to counts.waypointCount.toString(),
                "line_count" to counts.lineCount.toString(),
                "area_count" to counts.areaCount.toString(),
                "track_count" to counts.trackCount.toString(),
                "route_count" to counts.routeCount.toString(),
                "photo_count" to counts.photoCount.toString(),
                type?.let { "type" to it.value },
                entityUUID?.let { "entity_uuid" to it }
            ).plus(landAreaMetaData?.toPairList() ?: emptyList()).toTypedArray()
        )

        /**
         * A map query link always reports entity type MAP_QUERY and the VIEWER permission, so
         * callers supply only the location and link id.
         */
        class ShareLinkReceivedForQuery(
            latLong: String,
            linkId: String
        ) : ShareLinkReceived(
            ShareEntityType.MAP_QUERY,
            ContributorPermission.VIEWER,
            "lat_long" to latLong,
            "link_id" to linkId
        )
    }

    /**
     * "type" is always the GROUP value here, whatever the entity type. entity_uuid and land area
     * pairs appear only when supplied.
     */
    class ShareLinkAccepted(
        entityType: ShareEntityType,
        shareUserUUID: String,
        shareUUID: String,
        counts: ContentCounts,
        viewerRole: ContributorPermission,
        landAreaMetaData: LandAreaMetaData? = null,
        entityUUID: String? = null
    ) : AnalyticsEvent(
        "share_link_accepted",
        *listOfNotNull(
            "entity_type" to entityType.propertyValue,
            "sharing_user_uuid" to shareUserUUID,
            "share_uuid" to shareUUID,
            "markup_count" to counts.markupCount.toString(),
            "waypoint_count" to counts.waypointCount.toString(),
            "line_count" to counts.lineCount.toString(),
            "area_count" to counts.areaCount.toString(),
            "track_count" to counts.trackCount.toString(),
            "route_count" to counts.routeCount.toString(),
            "photo_count" to counts.photoCount.toString(),
            "user_permission" to viewerRole.permission,
            "type" to LocationSharingType.GROUP.value,
            entityUUID?.let { "entity_uuid" to it }
        ).plus(landAreaMetaData?.toPairList() ?: emptyList()).toTypedArray()
    )

    /**
     * "type" is always GROUP. entity_uuid is optional and omitted when null.
     */
    class ShareLinkDeclined(
        entityType: ShareEntityType,
        shareUUID: String,
        shareUserUUID: String,
        viewerRole: ContributorPermission,
        entityUUID: String?
    ) : AnalyticsEvent(
        "share_link_declined",
        *listOfNotNull(
            "entity_type" to entityType.propertyValue,
            "sharing_user_uuid" to shareUserUUID,
            "share_uuid" to shareUUID,
            entityUUID?.let { "entity_uuid" to it },
            "user_permission" to viewerRole.permission,
            "type" to LocationSharingType.GROUP.value
        ).toTypedArray()
    )

    class CreateMapItemPlacedMarkup(coordinates: String) :
        AnalyticsEvent("map_item_placed_marker", "coordinates" to coordinates)

    class SaveContentCollectionMenuClick(origin: String, collectionType: String, numberOfItems: Int) : AnalyticsEvent(
        "save_content_collection_menu_click",
        "entry_point" to origin,
        "type" to collectionType,
        "number_of_items" to "$numberOfItems"
    )

    /**
     * screen and platform have defaults but come before fullStateName. A caller relying on the
     * defaults must pass fullStateName by name.
     */
    class SelectedState(
        stateSelected: String,
        screen: String = "trial",
        platform: String = "android",
        fullStateName: String
    ) : AnalyticsEvent(
        "selected_state",
        "selected_state" to stateSelected,
        "screen" to screen,
        "platform" to platform,
        "full_selected_state" to fullStateName
    )

    /**
     * entity_type comes from toPropertyPair, so it uses the same key as the share link events.
     */
    class ExternalShare(
        entityType: ShareEntityType,
        entityUUID: String,
        numberOfItems: Int
    ) : AnalyticsEvent(
        "external_share",
        entityType.toPropertyPair(),
        "entity_uuid" to entityUUID,
        "number_of_items" to "$numberOfItems"
    )

    enum class ShareEntityType(val propertyValue: String) {
        MARKUP("markup"),
        CONTENT_COLLECTION("content collection"),
        MAP_QUERY("map query"),
        LANDAREA("land area"),
        LOCATION_SESSION("location sharing"),
        FAVORITE("favorite");

        // Uses the same "entity_type" key that the share link events write by hand.
        fun toPropertyPair() = "entity_type" to this.propertyValue

        companion object
    }

    data class LandAreaMetaData(
        val entityNumeric: String,
        val numberOfStates: Int,
        val isMultistate: Boolean,
        val shapesRemoved: String,
        val filteredShapesRemoved: String,
    ) {
        /**
         * Numbers and booleans are sent as text, e.g. numberOfStates 2 and isMultistate true
         * become "2" and "true". The key names here are sent exactly as spelled.
         */
        fun toPairList() = listOf(
            "entity_numeric" to entityNumeric,
            "number_of_stats" to "$numberOfStates",
            "is_multistate" to "$isMultistate",
            "shapes_removed" to shapesRemoved,
            "filtered_shapes_removed" to filteredShapesRemoved
        )
    }

    /**
     * Each count is sent as decimal text by the share events that use it.
     */
    data class ContentCounts(
        val markupCount: Int,
        val waypointCount: Int,
        val lineCount: Int,
        val areaCount: Int,
        val trackCount: Int,
        val routeCount: Int,
        val photoCount: Int
    ) {

        companion object {
            /**
             * Returns null for a null collection, so callers get a nullable ContentCounts. Each
             * count is read from the matching collection member.
             */
            fun create(collection: AnyContentCollection?) = collection?.let {
                ContentCounts(
                    markupCount = collection.pois.count,
                    waypointCount = collection.pinsMetadata.count,
                    lineCount = collection.lines.count,
                    areaCount = collection.shapes.count,
                    trackCount = collection.trackGpx.count,
                    routeCount = collection.planGpx.count,
                    photoCount = collection.photo.count
                )
            }
        }
    }

    /**
     * The permission string, not the enum name, is sent as "user_permission".
     */
    enum class ContributorPermission(val permission: String) {
        OWNER("owner"),
        VIEWER("viewer"),
        CONTRIBUTOR("contributor");

        companion object
    }

    /**
     * The value string is what the share events send under "type".
     */
    enum class LocationSharingType(val value: String) {
        GROUP("group"),
        VIEWER("viewer")
    }
}
