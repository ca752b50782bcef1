/*
 * Defines the app's marketing analytics events, each a subclass of AnalyticsEvent that fixes an
 * event name and turns its constructor arguments into string-keyed string properties while it is
 * being constructed. Callers pass domain values such as enums, numbers, dates, markup entities and
 * purchase details, and each class converts them with toString, enum value fields, joins, or
 * helpers such as getNetworkString and getCardHeightString. No state is shared between events.
 * Values read while the event is built, such as isBackcountry(), are fixed at that moment, so an
 * event should be built when the action happens. Key strings and enum value strings are what gets
 * reported, so renaming one changes the data that is sent.
 */
package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventName
import com.galrotra.analyticsevents.external.FacebookPurchaseEvent
import com.galrotra.analyticsevents.external.FacebookPurchaseEventImpl
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.account.profile.ActivityOfInterest
import com.galrotra.galrotra.account.profile.ExitMethod
import com.galrotra.galrotra.account.subscription.Subscription
import com.galrotra.galrotra.data.MapMode
import com.galrotra.galrotra.geometry.toMarketingString
import com.galrotra.galrotra.gomode.stats.GoModeSummaryStatsFragment
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.getDefaultName
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.purchase.PurchaseDetails
import com.galrotra.galrotra.search.SearchResultCategory
import com.galrotra.galrotra.search.SearchType
import com.galrotra.galrotra.tracks.Track
import com.galrotra.galrotra.utils.getIso8601DateTimeUTC
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.galrotra.utils.constants.NetworkType
import com.galrotra.purchase.core.domain.KochavaPurchaseType

import java.util.Date

/**
 * The nested event classes extend AnalyticsEvent and not MarketingEvent, so this sealed class only
 * groups them by name. A check such as "is MarketingEvent" matches none of them. Its companion
 * holds helpers that the nested constructors call.
 */
sealed class MarketingEvent {

    /**
     * Membership is the subscription type's enum name. It is "unknown" when either the
     * subscription or its type is null, so a missing subscription is still reported rather than
     * dropped.
     */
    class ViewedLayerLibrary(subscription: Subscription?) : AnalyticsEvent(
        eventName = "viewed_layer_library",
        eventProperties = arrayOf(
            "current_membership" to (subscription?.type?.name ?: "unknown")
        )
    )

    /**
     * Uses the same membership rule as ViewedLayerLibrary under its own event name.
     */
    class ViewedMyLayers(subscription: Subscription?) : AnalyticsEvent(
        eventName = "viewed_my_layers",
        eventProperties = arrayOf(
            "current_membership" to (subscription?.type?.name ?: "unknown")
        )
    )

    /**
     * One class covers both directions, with isEnabled choosing the event name. For example, true
     * sends state_collection_added and false sends state_collection_removed, each with the
     * collection name as the only property.
     */
    class StateCollectionToggled(
        isEnabled: Boolean,
        private val collectionName: String
    ) : AnalyticsEvent(
        eventName = if (isEnabled) "state_collection_added" else "state_collection_removed",
        eventProperties = arrayOf("layer_collection_name" to collectionName)
    )

    /** The user picked what the weather stations show over the map. */
    class ToggleWeatherStationViewMode(mode: String) : AnalyticsEvent(
        eventName = "toggle_weather_station_view_mode",
        eventProperties = arrayOf("mode" to mode)
    )

    /**
     * The collection type is written through CollectionType.getName rather than the enum's own
     * name, so the reported string follows that mapping.
     */
    class CollectionOpened(collectionName: String, type: CollectionType) : AnalyticsEvent(
        eventName = "layer_collection_opened",
        eventProperties = arrayOf(
            "layer_collection_name" to collectionName,
            "collection_type" to CollectionType.getName(type)
        )
    )

    /**
     * Properties are built as nullable pairs and then filterNotNull, so the collection name and
     * collection type keys are left out when null. Layer and sublayer keys are always present:
     * null becomes "" and ["Roads","Trails"] becomes "Roads,Trails", because joinToString(",")
     * adds no spaces. The array's order fixes the property order.
     */
    class LayerToggled(
        private val isEnabled: Boolean,
        private val collectionName: String? = null,
        private val layerNames: List<String>? = null,
        private val sublayerNames: List<String>? = null,
        private val toggledFrom: ToggledFrom,
        private val collectionType: CollectionType? = null,
    ) : AnalyticsEvent(
        eventName = if (isEnabled) "layer_enabled" else "layer_disabled",
        eventProperties = arrayOf(
            collectionName?.let { "layer_collection_name" to collectionName },
            "layer_name" to (layerNames?.joinToString(",") ?: ""),
            "sublayer_name" to (sublayerNames?.joinToString(",") ?: ""),
            "origin" to toggledFrom.value,
            collectionType?.let { "collection_type" to CollectionType.getName(it) }
        ).filterNotNull().toTypedArray()
    ) {
        // The value strings, not the constant names, are sent as the origin property, so editing a
        // value changes the reported data.
        @Suppress("unused") // value used for marketing event prop values
        enum class ToggledFrom(val value: String) {
            LAYER_DETAILS("layer details"),
            LAYER_LIST("layer list"),
            STATE_LIST("state list"),
            BASEMAP_CARD("basemap card")
        }
    }

    /**
     * Sends no properties. The event name is whatever the purchase type's getPurchaseName()
     * returns, so different purchase types can report under different event names.
     */
    class KochavaPurchaseProductEvent(
        kochavaPurchaseType: KochavaPurchaseType
    ) : AnalyticsEvent(eventName = kochavaPurchaseType.getPurchaseName())

    /** A rich content place was queried on the map: its difficulty, activity and technical rating. */
    class QueriedRichContent(
        difficulty: String,
        activity: String,
        technicalRating: Int,
    ) : AnalyticsEvent(
        eventName = "queried_rich_content",
        eventProperties = arrayOf(
            "difficulty" to difficulty,
            "activity" to activity,
            "technical_rating" to technicalRating.toString(),
        )
    )

    /**
     * The result count is sent as a decimal string, so an empty search reports "0". The search
     * type is sent through its value field rather than its enum name.
     */
    class PerformedSearch(
        query: String,
        resultCount: Int,
        searchType: SearchType
    ) : AnalyticsEvent(
        eventName = "search_performed",
        eventProperties = arrayOf(
            "result_count" to resultCount.toString(),
            "search_type" to searchType.value,
            "query" to query
        )
    )

    /**
     * Every argument is reported as a string. Coordinates use Double.toString, so 45.52 gives
     * "45.52". The category uses its own toString, and selectedAt is formatted as ISO 8601 in UTC
     * by getIso8601DateTimeUTC. The userId key is camelCase, unlike the snake_case keys around it,
     * and it is sent as written.
     */
    class SelectedSearchResult(
        category: SearchResultCategory,
        query: String,
        selectedAt: Date,
        selectedResultText: String,
        selectedResultLatitude: Double,
        selectedResultList: String,
        selectedResultLongitude: Double,
        searchRank: Int,
        searchType: SearchType,
        userId: String
    ) : AnalyticsEvent(
        eventName = "selected_search_result",
        eventProperties = arrayOf(
            "category" to category.toString(),
            "selected_result" to selectedResultText,
            "selected_result_lat" to selectedResultLatitude.toString(),
            "selected_result_list" to selectedResultList,
            "selected_result_long" to selectedResultLongitude.toString(),
            "search_rank" to searchRank.toString(),
            "search_type" to searchType.value,
            "query" to query,
            "userId" to userId,
            "time" to selectedAt.getIso8601DateTimeUTC()
        )
    )

    /**
     * Reports "purchase" with no properties, and also implements FacebookPurchaseEvent through
     * Kotlin interface delegation. Every member of that interface is forwarded to one
     * FacebookPurchaseEventImpl, created once at construction from the details' price, product id
     * and shouldSendUserAttributionEvent flag. The details stay readable as a public val.
     */
    class PurchasedProduct(val details: PurchaseDetails) : AnalyticsEvent(
        eventName = "purchase"
    ), FacebookPurchaseEvent by (
            FacebookPurchaseEventImpl(
                details.getPrice(),
                details.productId,
                details.shouldSendUserAttributionEvent
            )
            )

    /**
     * An object used only as a namespace, so the open class inside is reached as
     * MarketingEvent.UserPropertyEvent.ActivitySelected.
     */
    object UserPropertyEvent {
        // Unlike the other events here, this passes a plain List<String> of values, not key and
        // value pairs, to AnalyticsEvent.UserPropertyEvent. It is open so that onboarding
        // selections can subclass it.
        open class ActivitySelected(eventName: String, eventProperties: List<String>) :
            AnalyticsEvent.UserPropertyEvent(eventName, eventProperties)
    }

    /**
     * Reports the type of each chosen activity, sorted ascending, so the same set of choices
     * yields the same list whatever order they were picked in. For example, picking types "b" then
     * "a" sends ["a", "b"]. Duplicate types are kept, and an empty list sends an empty list.
     */
    class OnboardingActivityOfInterestListSelected(
        eventName: String,
        activityOfInterestList: ArrayList<ActivityOfInterest>
    ) : UserPropertyEvent.ActivitySelected(
        eventName = eventName,
        eventProperties = activityOfInterestList
            .filterNotNull()
            .map { it.type }
            .sorted()
    )

    /**
     * The event name comes from EventName.value. The when has no else branch, so it must cover
     * every MapMode. Adding a mode will not compile until it is mapped here and in MapModeChanged.
     * The action property is always "next".
     */
    class OnboardingMapModeChanged(eventName: EventName, changedTo: MapMode) : AnalyticsEvent(
        eventName = eventName.value,
        eventProperties = arrayOf(
            "value" to when (changedTo) {
                MapMode.SNOW -> "snow"
                // isBackcountry() is read while the event is built, so DIRT is reported as "trail"
                // or "dirt" according to the state at that moment.
                MapMode.DIRT ->
                    if (isBackcountry()) {
                        "trail"
                    } else {
                        "dirt"
                    }
                MapMode.MTB -> "mtb"
                MapMode.CLIMB -> "climb"
            },
            "action" to "next"
        )
    )

    /**
     * The exit method is reported through its value field under the generic key "value".
     */
    class OnboardingActivitySelectorExited(
        eventName: String,
        propertyName: ExitMethod
    ) : AnalyticsEvent(
        eventName = eventName,
        eventProperties = arrayOf(
            "value" to propertyName.value
        )
    )

    /**
     * The caller's pairs are forwarded with the spread operator and nothing is added here. Passing
     * no pairs gives an onboarding_step_viewed event with no properties.
     */
    class OnboardingStepViewedEvent(vararg properties: Pair<String, String>) :
        AnalyticsEvent("onboarding_step_viewed", *properties)

    /**
     * The completion counterpart of OnboardingStepViewedEvent, with the same shape and a different
     * event name.
     */
    class OnboardingStepCompletedEvent(vararg properties: Pair<String, String>) :
        AnalyticsEvent("onboarding_step_completed", *properties)

    /**
     * The three counts are sent as decimal strings exactly as given, with no unit conversion here.
     * The network is converted by getNetworkString.
     */
    class NavigationRouteReceived(
        private val networkType: NetworkType,
        private val routeLength: Int,
        private val routeDuration: Int,
        private val numberOfManeuvers: Int
    ) : AnalyticsEvent(
        eventName = "navigation_route_received",
        eventProperties = arrayOf(
            "network" to getNetworkString(networkType),
            "route_length" to routeLength.toString(),
            "route_duration" to routeDuration.toString(),
            "number_of_maneuvers" to numberOfManeuvers.toString()
        )
    )

    /**
     * Each categorical property is sent through the value string of its enum, and the network
     * through getNetworkString.
     */
    class NavigationRouteRequest(
        private val networkType: NetworkType,
        private val platformDisplay: PlatformDisplay,
        private val requestSource: RequestSource
    ) : AnalyticsEvent(
        eventName = "navigation_route_requested",
        eventProperties = arrayOf(
            "network" to getNetworkString(networkType),
            "platform_display" to platformDisplay.value,
            "route_request_source" to requestSource.value
        )
    ) {
        // Holds the same strings as NavigationStarted.Source, but the two are separate enums, so
        // changing one leaves the other's reported values unchanged.
        enum class PlatformDisplay(val value: String) {
            InDash("in-dash"),
            Mobile("mobile")
        }

        // The value strings, such as "query_card", are what the route_request_source property
        // carries.
        @Suppress("unused")
        enum class RequestSource(val value: String) {
            QueryCard("query_card"),
            Waypoint("waypoint"),
            FeaturedTrailCard("featured_trail_card")
        }
    }

    /**
     * The route length is a Double sent with toString, so 1234.5 gives "1234.5", while speed and
     * maneuvers are sent as integers. The start point is turned into text by the ONXPoint
     * extension toMarketingString. The property order differs from the parameter order, and the
     * array fixes the sent order.
     */
    class NavigationStarted(
        private val routeLength: Double,
        private val speedWhenStarted: Int,
        private val source: Source,
        private val actionSource: ActionSource,
        private val numberOfManeuvers: Int,
        private val startCoordinate: ONXGeometry.ONXPoint
    ) : AnalyticsEvent(
        eventName = "navigation_route_started",
        eventProperties = arrayOf(
            "route_length" to routeLength.toString(),
            "source" to source.value,
            "action_source" to actionSource.value,
            "speed_when_route_started" to speedWhenStarted.toString(),
            "number_of_maneuvers" to numberOfManeuvers.toString(),
            "start_coordinates" to startCoordinate.toMarketingString()
        )
    ) {
        /**
         * Mirrors NavigationRequest's PlatformDisplay strings and is reported under the key
         * "source".
         */
        enum class Source(val value: String) {
            InDash("in-dash"),
            Mobile("mobile")
        }

        /**
         * The value strings are sent as action_source and record which control, or an app resume,
         * started navigation.
         */
        enum class ActionSource(val value: String) {
            PeekCard("peek_card"),
            DirectionsList("directions_list"),
            AppResume("app_resume")
        }
    }

    /**
     * A sealed base that forwards its vararg of pairs with nullable values unchanged as the event
     * properties. Subclasses list their pairs positionally after eventName. Each subclass reports
     * notes_populated through isNotNullNorBlank on the entity's notes. It reports custom_name as
     * true only when the entity's name differs from getDefaultName(entity), so a markup still
     * carrying its default name sends "false". The entities come from the markups.data.entity
     * package, not from the app's own markups classes imported above.
     */
    sealed class DeletedMarkup(
        eventName: String,
        vararg eventProperties: Pair<String, String?>
    ) : AnalyticsEvent(
        eventName = eventName,
        eventProperties = eventProperties
    ) {
        /**
         * The area, perimeter and point count arrive as Ints already computed by the caller, and
         * this class only writes them as strings.
         */
        class DeletedArea(
            area: com.galrotra.markups.data.entity.Area,
            origin: AnalyticsEvent.MarkupCrudOrigin,
            areaSqFt: Int,
            perimeterFt: Int,
            points: Int
        ) : DeletedMarkup(
            eventName = "area_deleted",
            "markup_uuid" to area.uuid,
            "origin" to origin.value,
            "notes_populated" to isNotNullNorBlank(area.notes).toString(),
            "custom_name" to (area.name != getDefaultName(area)).toString(),
            "total_area" to areaSqFt.toString(),
            "total_perimeter" to perimeterFt.toString(),
            "num_points" to points.toString()
        )

        /**
         * The distance and point count default to 0, so a caller that omits them reports "0",
         * which looks the same as a real zero.
         */
        class DeletedLine(
            line: com.galrotra.markups.data.entity.Line,
            origin: AnalyticsEvent.MarkupCrudOrigin,
            totalDistance: Int = 0,
            numberOfPoints: Int = 0
        ) : DeletedMarkup(
            eventName = "line_deleted",
            "markup_uuid" to line.uuid,
            "origin" to origin.value,
            "notes_populated" to isNotNullNorBlank(line.notes).toString(),
            "custom_name" to (line.name != getDefaultName(line)).toString(),
            "total_distance" to totalDistance.toString(),
            "num_points" to numberOfPoints.toString()
        )

        /**
         * The photo count defaults to 0. The icon is passed through as the entity holds it, with
         * no conversion.
         */
        class DeletedWaypoint(
            waypoint: com.galrotra.markups.data.entity.Waypoint,
            origin: AnalyticsEvent.MarkupCrudOrigin,
            photoCount: Int = 0
        ) : DeletedMarkup(
            eventName = "waypoint_deleted",
            "markup_uuid" to waypoint.uuid,
            "origin" to origin.value,
            "waypoint_icon" to waypoint.icon,
            "photo_count" to photoCount.toString(),
            "notes_populated" to isNotNullNorBlank(waypoint.notes).toString(),
            "custom_name" to (waypoint.name != getDefaultName(waypoint)).toString()
        )

        /**
         * The track length is reported under total_distance, the same key DeletedLine uses, so
         * lines and tracks share that property name.
         */
        class DeletedTrack(
            track: com.galrotra.markups.data.entity.Track,
            origin: AnalyticsEvent.MarkupCrudOrigin,
            trackLengthFt: Int
        ) : DeletedMarkup(
            eventName = "track_deleted",
            "markup_uuid" to track.uuid,
            "origin" to origin.value,
            "notes_populated" to isNotNullNorBlank(track.notes).toString(),
            "custom_name" to (track.name != getDefaultName(track)).toString(),
            "total_distance" to trackLengthFt.toString()
        )
    }

    /**
     * A single deletion event that names the markup's type as a free string, kept beside the typed
     * DeletedMarkup events. Both secondary constructors feed this primary constructor.
     */
    class DeletedMarkupDeprecated(
        markupUUID: String,
        markupType: String
    ) : AnalyticsEvent(
        eventName = "deleted_markup",
        eventProperties = arrayOf(
            "markup_uuid" to markupUUID,
            "markup_type" to markupType
        )
    ) {
        /**
         * Takes the type string from the app markup's marketingType().
         */
        constructor(markup: Markup) : this(
            markupUUID = markup.uuid,
            markupType = markup.marketingType()
        )

        /**
         * For entity markups, the type is the name of the markup's type, lowercased. For example,
         * a type named WAYPOINT is reported as "waypoint".
         */
        constructor(markup: com.galrotra.markups.data.entity.Markup) : this(markup.uuid, markup.type.name.lowercase())
    }

    /**
     * Reports the user's email and account id as properties alongside device and map state. The
     * totals are typed Number and written with toString, so an Int 3 gives "3" and a Double 2.0
     * gives "2.0". is3d selects "3D" or "2D".
     */
    class MainActivityStarted(
        networkType: NetworkType,
        userEmail: String,
        accountId: String,
        hasGps: Boolean,
        viewer: Viewer,
        viewerVersion: String,
        totalStateCollectionsEnabled: Number,
        totalLayersEnabled: Number,
        basemap: String,
        is3d: Boolean
    ) : AnalyticsEvent(
        eventName = "main_activity_started",
        eventProperties = arrayOf(
            "network" to getNetworkString(networkType),
            "user_email" to userEmail,
            "account_id" to accountId,
            "device_has_gps_provider" to hasGps.toString(),
            "viewer" to viewer.title,
            "viewerVersion" to viewerVersion,
            "total_state_collections_enabled" to totalStateCollectionsEnabled.toString(),
            "total_layers_enabled" to totalLayersEnabled.toString(),
            "active_basemap" to basemap,
            "map_viewer_dimension" to if (is3d) "3D" else "2D"
        )
    ) {
        /**
         * Has a single viewer, and its title, not its constant name, is what the viewer property
         * carries.
         */
        @Suppress("unused") // value used for marketing event prop values
        enum class Viewer(internal val title: String) {
            Mapbox("mapbox")
        }
    }

    /**
     * The time on the tab arrives already formatted as a String and is sent unchanged.
     */
    class DismissedWaypointWindCalendar(timeOnTab: String) : AnalyticsEvent(
        eventName = "dismissed_waypointwind_calendar",
        eventProperties = arrayOf("time_on_tab" to timeOnTab)
    )

    /**
     * The wind type is reported through its type string, either "current" or "optimal".
     */
    class ViewedWaypointWindCalendar(windType: WindType) : AnalyticsEvent(
        eventName = "viewed_waypointwind_calendar",
        eventProperties = arrayOf("wind_type" to windType.type)
    ) {
        @Suppress("unused")
        enum class WindType(val type: String) {
            CURRENT("current"),
            OPTIMAL("optimal")
        }
    }

    /**
     * Additional days are copied from the set, stripped of day 0, sorted and comma-joined. For
     * example, {3, 0, 1} gives "1,3", while {0} or an empty set gives "". The filters property is
     * "only_on_map" when a filter is selected and "" otherwise.
     */
    class WindCalendarViewed(
        entryPoint: EntryPoint,
        additionalDaysViewed: Set<Int>,
        filterSelected: Boolean
    ) : AnalyticsEvent(
        eventName = "wind_calendar_viewed",
        eventProperties = arrayOf(
            "entry_point" to entryPoint.type,
            // day 0 is the current day and is not reported as additional
            "additional_days_viewed" to additionalDaysViewed.toList().filter { it != 0 }.sorted().joinToString(","),
            "filters" to if (filterSelected) "only_on_map" else ""
        )
    ) {
        @Suppress("unused")
        enum class EntryPoint(val type: String) {
            TOOLBAR("toolbar"),
            WAYPOINT("waypoint")
        }
    }

    /**
     * Maps the mode the same way as OnboardingMapModeChanged, including the isBackcountry() check
     * for DIRT, but under a fixed event name and the key map_mode, with origin always "mode card".
     * The when must likewise cover every MapMode.
     */
    class MapModeChanged(changedTo: MapMode) : AnalyticsEvent(
        eventName = "map_mode_changed",
        eventProperties = arrayOf(
            "map_mode" to when (changedTo) {
                MapMode.SNOW -> "snow"
                MapMode.DIRT ->
                    if (isBackcountry()) {
                        "trail"
                    } else {
                        "dirt"
                    }
                MapMode.MTB -> "mtb"
                MapMode.CLIMB -> "climb"
            },
            "origin" to "mode card"
        )
    )

    /**
     * The page is reported through its string field, and the height Int through
     * getCardHeightString. That helper turns any height other than 3, 4 or 6 into "error".
     */
    class StatCardChanged(
        origin: String,
        cardUsedPage: GoModeSummaryStatsFragment.Pages,
        cardHeightInt: Int
    ) : AnalyticsEvent(
        eventName = "track_recording_stats_card_changed",
        eventProperties = arrayOf(
            "origin" to origin,
            "card_used" to cardUsedPage.string,
            "card_height" to getCardHeightString(cardHeightInt)
        )
    )

    /** Starting and stopping the line to a waypoint (go to). */
    object StartedGoTo : AnalyticsEvent(eventName = "go_to_started")

    object StoppedGoTo : AnalyticsEvent(eventName = "go_to_ended")

    /** The offline maps list was opened, with [count] maps (-1 before they are loaded). */
    class OfflineMapViewed(count: Int, subscriptionLevel: String) : AnalyticsEvent(
        eventName = "offline_map_list_viewed",
        eventProperties = arrayOf("map_count" to count.toString(), "subscription_level" to subscriptionLevel)
    )

    /** An action on a map of the offline maps list: [action] ("update", ...) from [source] ("auto", ...). */
    class OfflineMapListAction(action: String, source: String, internalId: String) : AnalyticsEvent(
        eventName = "offline_map_list_action",
        eventProperties = arrayOf("action" to action, "source" to source, "internal_id" to internalId)
    )

    /** The older offline maps' download events, each naming the map by its uuid ([internalId]). */
    sealed class DownloadedMapAction {
        // None of the sizes are converted here. archive_size_mb and total_data_usage send the
        // Longs exactly as passed, so the caller must supply them in the intended units. A null
        // mapDetail is passed on as a null value, and the update source is sent by its enum name.
        class MapDownloadSuccess(
            requestedMapSize: String,
            mapDetail: String?,
            mapCenterpoint: String,
            internalId: String,
            archiveSize: Long,
            totalDataUsage: Long,
            updateSource: OfflineTileStore.SyncType,
            mapAreaMi: Float
        ) : AnalyticsEvent(
            eventName = "offline_map_download_complete",
            eventProperties = arrayOf(
                "requested_map_size" to requestedMapSize,
                "map_detail" to mapDetail,
                "map_centerpoint" to mapCenterpoint,
                "internal_id" to internalId,
                "archive_size_mb" to archiveSize.toString(),
                "total_data_usage" to totalDataUsage.toString(),
                "update_source" to updateSource.name,
                "map_area_mi" to mapAreaMi.toString()
            )
        )

        // This event reports the archive size in bytes, under archive_size_bytes, unlike the
        // megabyte key of MapDownloadSuccess. The percent and the downloaded megabytes are Ints
        // sent as strings.
        class OfflineMapDownloadPartial(
            mapDetail: String?,
            percentComplete: Int,
            totalDownloadedMb: Int,
            internalId: String,
            archiveSizeBytes: Long
        ) : AnalyticsEvent(
            eventName = "offline_map_download_partial",
            eventProperties = arrayOf(
                "map_detail" to mapDetail,
                "percent_complete" to percentComplete.toString(),
                "total_downloaded_mb" to totalDownloadedMb.toString(),
                "internal_id" to internalId,
                "archive_size_bytes" to archiveSizeBytes.toString()
            )
        )

        // Here the network type is a plain String sent as given, not a NetworkType passed through
        // getNetworkString as in the navigation and startup events.
        class MapDownloadFail(
            requestedMapSize: String,
            mapDetail: String?,
            errorType: String,
            networkType: String,
            internalId: String,
            totalDataUsage: Long
        ) : AnalyticsEvent(
            eventName = "offline_map_download_failed",
            eventProperties = arrayOf(
                "requested_map_size" to requestedMapSize,
                "map_detail" to mapDetail,
                "error_type" to errorType,
                "network_type" to networkType,
                "internal_id" to internalId,
                "total_data_usage" to totalDataUsage.toString()
            )
        )

        // The deleted map's size is a Long in megabytes sent as a string, and deleteType is a free
        // string chosen by the caller.
        class OfflineMapDeleted(
            requestedMapSize: String,
            mapDetail: String?,
            mapSizeMb: Long,
            deleteType: String,
            internalId: String
        ) : AnalyticsEvent(
            eventName = "offline_map_deleted",
            eventProperties = arrayOf(
                "requested_map_size" to requestedMapSize,
                "map_detail" to mapDetail,
                "map_size_mb" to mapSizeMb.toString(),
                "delete_type" to deleteType,
                "internal_id" to internalId
            )
        )
    }

    /** The membership screen opened. */
    object ViewedPurchasePage : AnalyticsEvent(eventName = "viewed_purchase_page")

    /** A product chosen on a purchase screen, by the name its screen gives it. */
    class SelectedProduct(product: String) : AnalyticsEvent(
        eventName = "selected_product",
        eventProperties = arrayOf("product" to product)
    )

    /** A recorded track saved: whether it was named and given notes, its length (km) and time. */
    class SavedTrack(objectId: String, hadName: Boolean, hadNotes: Boolean, distanceBucket: Float, elapsedTimeBucket: String) :
        AnalyticsEvent(
            "track_saved",
            "object_id" to objectId,
            "had_name" to hadName.toString(),
            "had_notes" to hadNotes.toString(),
            "distance" to distanceBucket.toString(),
            "elapsed_time" to elapsedTimeBucket,
        )

    /** A stopped track's recording resumed. */
    class ResumedTrack(objectId: String?) : AnalyticsEvent(
        eventName = "track_recording_resumed",
        eventProperties = arrayOf("object_id" to objectId)
    )

    /** A markup of [type] thrown away before it was saved. */
    class DiscardedMarkup(objectId: String?, type: String) : AnalyticsEvent(
        eventName = "markup_discarded",
        eventProperties = arrayOf("object_id" to objectId, "type" to type)
    )

    /** The create account screen shown. */
    object ViewedAccountCreateScreen : AnalyticsEvent(eventName = "account_create_viewed")

    /** The create account button tapped with the fields filled in as asked. */
    object AccountCreateButtonTap : AnalyticsEvent(eventName = "account_create_button_tapped")

    /** The create account button tapped while a field held [error]. */
    class AccountCreateButtonTapWithError(error: String) : AnalyticsEvent(
        "account_create_button_tapped_with_error",
        "error" to error,
    )

    /** The create account screen's email field focused. */
    object AccountCreateEmailTfHighlighted : AnalyticsEvent(eventName = "account_create_email_focused")

    /** The first character typed in the create account screen's email field. */
    object AccountCreateEmailTfOneChar : AnalyticsEvent(eventName = "account_create_email_typed")

    /** The create account screen's password field focused. */
    object AccountCreatePassTfHighlighted : AnalyticsEvent(eventName = "account_create_password_focused")

    /** The first character typed in the create account screen's password field. */
    object AccountCreatePassTfOneChar : AnalyticsEvent(eventName = "account_create_password_typed")

    /** The create account screen's "I have an account" button tapped. */
    object AccountCreateExisitingUserButtonTap : AnalyticsEvent(eventName = "account_create_existing_user_tapped")

    /** A Facebook sign-in that refused the email permission. */
    object FacebookEmailPermissionDenied : AnalyticsEvent(eventName = "facebook_email_permission_denied")

    /** A guest account made, from the screen [origin] names. */
    class GuestAccountCreated(origin: Origin) : AnalyticsEvent(
        "guest_account_created",
        "origin" to origin.value,
    ) {
        // The value strings, which contain spaces, are what the origin property carries.
        enum class Origin(val value: String) {
            CreateAccountPage("create account page"),
            OnboardingFinalSlide("onboarding final slide"),
        }
    }

    /** A purchase of [product] the user backed out of. */
    class AbandonedPurchase(product: String) : AnalyticsEvent("abandoned_purchase", "product" to product)

    /** A new markup saved. */
    sealed class SavedMarkup {
        /** A new waypoint saved from [source]: whether its name and notes were changed, its icon. */
        class SavedWaypoint(objectId: String, hadName: Boolean, hadNotes: Boolean, source: String, icon: String?) :
            AnalyticsEvent(
                eventName = "waypoint_saved",
                eventProperties = arrayOf(
                    "object_id" to objectId,
                    "had_name" to hadName.toString(),
                    "had_notes" to hadNotes.toString(),
                    "source" to source,
                    "icon" to icon,
                ),
            )

        /** A new line saved: whether its name and notes were changed. */
        class SavedLine(objectId: String, hadName: Boolean, hadNotes: Boolean) : AnalyticsEvent(
            "line_saved",
            "object_id" to objectId,
            "had_name" to hadName.toString(),
            "had_notes" to hadNotes.toString(),
        )

        /** A new area saved: whether its title and note were changed. */
        class SavedArea(markupId: String, hasTitleChange: Boolean, hasNoteChange: Boolean) : AnalyticsEvent(
            "area_saved",
            "object_id" to markupId,
            "had_name" to hasTitleChange.toString(),
            "had_notes" to hasNoteChange.toString(),
        )
    }

    /** A photo waypoint saved, its photo from [source]. */
    class SavedPhotoWaypoint(source: String) : AnalyticsEvent("photo_waypoint_saved", "source" to source)

    /** A markup's edit saved. */
    sealed class SavedMarkupEdit {
        /**
         * A line, area or track of [type] saved from its edit screen: whether its name, notes and
         * style changed, and the common names of the line colour ([existingColor]) and fill colour
         * ([defaultColor]) picked, null where unchanged.
         */
        class SavedPolynomialMarkupEdit(
            markupId: String,
            type: String,
            nameChanged: Boolean,
            notesChanged: Boolean,
            existingColor: String?,
            defaultColor: String?,
            styleChanged: Boolean,
        ) : AnalyticsEvent(
            eventName = "markup_edit_saved",
            eventProperties = arrayOf(
                "object_id" to markupId,
                "type" to type,
                "name_changed" to nameChanged.toString(),
                "notes_changed" to notesChanged.toString(),
                "color" to existingColor,
                "fill_color" to defaultColor,
                "style_changed" to styleChanged.toString(),
            ),
        )

        /** A waypoint's edit saved: whether its name and notes changed, the new colour's name when it changed, its icon. */
        class SavedWaypointEdit(
            markupId: String,
            nameModified: Boolean,
            notesModified: Boolean,
            colorModified: String?,
            originalIcon: String?,
        ) : AnalyticsEvent(
            eventName = "waypoint_edit_saved",
            eventProperties = arrayOf(
                "markup_uuid" to markupId,
                "name_modified" to nameModified.toString(),
                "notes_modified" to notesModified.toString(),
                "custom_color" to colorModified,
                "original_icon" to originalIcon,
            ),
        )
    }

    /** An option of a markup's photo menu tapped ([action]: add, edit or cancel), with the markup's photo count, type and colour. */
    class TappedPhotoEllipsis(action: String, photoCount: String, markupCategory: String, markupColor: String) : AnalyticsEvent(
        "tapped_photo_ellipsis",
        "action" to action,
        "photo_count" to photoCount,
        "markup_category" to markupCategory,
        "markup_color" to markupColor,
    )

    /** A waypoint's photos viewed full screen, with their count and the waypoint's type and colour. */
    @Suppress("FunctionParameterNaming")
    class ViewedWaypointPhoto(photos_count: String, waypoint_type: String, waypoint_color: String) : AnalyticsEvent(
        "viewed_waypoint_photo",
        "photos_count" to photos_count,
        "waypoint_type" to waypoint_type,
        "waypoint_color" to waypoint_color,
    )

    /** A photo added to a waypoint; the event stands among the analytics events. */
    typealias AddedPhotoToWaypoint = AnalyticsEvent.AddedPhotoToWaypoint

    /** An onboarding slide ([screen], from 1) left by the way [exitAction] names. */
    class OnboardingScreenViewed(screen: Int, exitAction: ExitAction) : AnalyticsEvent(
        "onboarding_screen_viewed",
        "screen" to screen.toString(),
        "exit_action" to exitAction.value,
    ) {
        /**
         * Login and Signup are sent as "login" and "signup" in exit_action.
         */
        enum class ExitAction(val value: String) {
            Login("login"),
            Signup("signup"),
        }
    }

    /** Where on the screen a button was tapped, by the button. */
    sealed class TapLocation {
        /** The sign-in screen's log in button, at its position in the window. */
        class Login(locationInWindow: IntArray) : AnalyticsEvent(
            eventName = "tap_location_login",
            eventProperties = arrayOf("x" to locationInWindow[0].toString(), "y" to locationInWindow[1].toString())
        )

        /** The last onboarding slide's start button, at its position in the window. */
        class StartTrial(locationInWindow: IntArray) : AnalyticsEvent(
            eventName = "tap_location_start_trial",
            eventProperties = arrayOf("x" to locationInWindow[0].toString(), "y" to locationInWindow[1].toString())
        )

        /** The create account screen's button, at its position in the window. */
        class CreateAccount(locationInWindow: IntArray) : AnalyticsEvent(
            eventName = "tap_location_create_account",
            eventProperties = arrayOf("x" to locationInWindow[0].toString(), "y" to locationInWindow[1].toString())
        )
    }

    /** My Content's list was sorted another way, by the sort's name. */
    class SortMarkup(sortName: String) : AnalyticsEvent(
        eventName = "content_sorted",
        eventProperties = arrayOf("sort" to sortName)
    )

    /** My Content's "only on map" box was checked or unchecked. */
    class ToggledOnMapOnly(isChecked: Boolean) : AnalyticsEvent(
        eventName = "content_on_map_only_toggled",
        eventProperties = arrayOf("enabled" to isChecked.toString())
    )

    /** A group of My Content's markups was shown or hidden on the map, with the types it held. */
    sealed class ToggledMarkupGroup(eventName: String, markupTypes: List<String>) : AnalyticsEvent(
        eventName = eventName,
        eventProperties = arrayOf("markup_types" to markupTypes.joinToString(","))
    ) {
        /**
         * Sends markup_group_shown. The types are joined with commas and no spaces, so
         * ["line","area"] gives "line,area" and an empty list gives "".
         */
        class EnabledMarkupGroup(markupTypes: List<String>) : ToggledMarkupGroup("markup_group_shown", markupTypes)
        /**
         * Sends markup_group_hidden, built the same way as EnabledMarkupGroup.
         */
        class DisabledMarkupGroup(markupTypes: List<String>) : ToggledMarkupGroup("markup_group_hidden", markupTypes)
    }

    /** A folder was opened, from where, with how many items. */
    class ContentCollectionViewed(origin: AnalyticsEvent.MarketingOrigin, entityCount: Int, collectionId: String) : AnalyticsEvent(
        eventName = "content_collection_viewed",
        eventProperties = arrayOf(
            "origin" to (origin.eventName ?: origin.propertyName),
            "entity_count" to entityCount.toString(),
            "content_collection_id" to collectionId
        )
    )

    /** A folder was made, from where. */
    class ContentCollectionCreated(origin: AnalyticsEvent.MarketingOrigin, collectionId: String) : AnalyticsEvent(
        eventName = "content_collection_created",
        eventProperties = arrayOf(
            "origin" to (origin.eventName ?: origin.propertyName),
            "content_collection_id" to collectionId
        )
    )

    /** The trial's dialog closed; the event stands among the analytics events. */
    typealias TrialModalDismissed = AnalyticsEvent.TrialModalDismissed

    /**
     * Helpers here are private to MarketingEvent, yet the nested event classes can call them
     * inside their superclass constructor arguments, as StatCardChanged does.
     */
    companion object {
        /**
         * Only heights 3, 4 and 6 have names. Every other Int, including 0 and negatives, becomes
         * "error" rather than throwing, so an unmapped height still produces an event.
         */
        private fun getCardHeightString(height: Int): String = when (height) {
            3 -> "full"
            4 -> "peek"
            6 -> "partial"
            else -> "error"
        }
    }
}
