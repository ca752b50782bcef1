package com.galrotra.analyticsevents.external

import com.galrotra.common.color.RGBAColor
import java.util.Date

/**
 * Every property value is already a String, so each subclass converts its own values. A nullable
 * value turned into text with toString() is sent as the literal "null", not left out.
 */
open class AnalyticsEvent(private val eventName: String, private vararg val properties: Pair<String, String>) : MParticleEvent {

    /**
     * The Saved* events send the create-flavoured name only for CREATE. Any other value selects
     * the edit name.
     */
    enum class MarkupCrudAction {
        CREATE, EDIT
    }

    /**
     * A single shared instance whose only property is always "in_dash" = "true".
     */
    object SearchOpened : AnalyticsEvent(
        eventName = "search_opened",
        properties = arrayOf("in_dash" to true.toString())
    )

    /* region // *** Mark: Search // *** */
    class SearchInitiated(
        origin: String? = null,
        searchType: String? = null,
        historyCount: Int? = null
    ) : AnalyticsEvent(
        eventName = "search_initiated",
        properties = arrayOf(
            "origin" to origin.toString(),
            "search_type" to searchType.toString(),
            "search_history_count" to historyCount.toString()
        )
    )

    class SearchDiscoverCTAClicked(
        private val state: SearchResultState,
        private val query: String
    ) : AnalyticsEvent(
        eventName = "search_discover_cta_clicked",
        properties = arrayOf(
            "search_state" to state.stateValue,
            "query" to query.toString()
        )
    ) {
        /**
         * stateValue, including its spaces, is the exact text sent as "search_state".
         */
        enum class SearchResultState(val stateValue: String) {
            EMPTY_STATE("empty state"),
            NO_RESULTS("no results found")
        }
    }
    /* endregion */

    /* region // *** Mark: Route Events // *** */
    class RouteDetailCardOpened(
        private val markupUUID: String,
        private val openedFrom: String,
        private val shared: Boolean
    ) : AnalyticsEvent(
        eventName = "route_info_card_opened",
        properties = arrayOf(
            "markup_uuid" to markupUUID,
            "shared" to shared.toString(),
            "origin" to openedFrom
        )
    )

    /**
     * A null totalDistance is sent as the string "null".
     */
    class RouteDeleted(
        private val markupUUID: String,
        private val totalDistance: Double?,
        private val deletedFrom: String
    ) : AnalyticsEvent(
        eventName = "route_deleted",
        properties = arrayOf(
            "markup_uuid" to markupUUID,
            "total_distance" to totalDistance.toString(),
            "origin" to deletedFrom
        )
    )

    /**
     * Date.toString() gives the JVM's default text form in the device's default time zone, not an
     * ISO timestamp. Anything that parses "created_at" must expect that format.
     */
    class RouteOptionTapped(
        action: String,
        createdAt: Date
    ) : AnalyticsEvent(
        eventName = "route_list_item_option_tapped",
        properties = arrayOf(
            "action" to action,
            "created_at" to createdAt.toString()
        )
    )

    /**
     * isOnline becomes "online" or "offline" rather than "true" or "false". The other route events
     * use the same mapping for "offline_status".
     */
    class RouteEditInit(
        private val origin: String,
        private val uuid: String,
        private val isOnline: Boolean
    ) : AnalyticsEvent(
        eventName = "route_edit_initiated",
        properties = arrayOf(
            "origin" to origin,
            "markup_uuid" to uuid,
            "offline_status" to if (isOnline) "online" else "offline"
        )
    )

    /**
     * totalDistance is a Double, so its text always has a fractional part, for example 1200.0
     * becomes "1200.0". Compare RouteBuilderSaved, where an Int gives "1200".
     */
    class RouteEditDiscard(
        private val markupUUID: String,
        private val clearClickedCounter: Int,
        private val helpClickedCounter: Int,
        private val undoClickedCounter: Int,
        private val errors: Int,
        private val color: RGBAColor,
        private val totalDistance: Double,
        private val dimension: String,
        private val numPoints: Int,
        private val style: String,
        private val pointDrawClickedCounter: Int,
        private val snapToClickedCounter: Int,
        private val weight: String,
        private val cardSize: String,
        private val peekTimes: Int,
        private val discardPrompt: Boolean,
        private val origin: String,
        private val isOnline: Boolean
    ) : AnalyticsEvent(
        eventName = "route_edit_discarded",
        properties = arrayOf(
            "markup_uuid" to markupUUID,
            "clicked_clear" to "$clearClickedCounter",
            "clicked_help" to "$helpClickedCounter",
            "clicked_undo" to "$undoClickedCounter",
            "errors" to "$errors",
            "color" to color.toServerString(),
            "total_distance" to "$totalDistance",
            "map_viewer_dimension" to dimension,
            "num_points" to "$numPoints",
            "style" to style,
            "clicked_PointDraw" to "$pointDrawClickedCounter",
            "clicked_SnapTo" to "$snapToClickedCounter",
            "weight" to weight,
            "card_size_at_exit" to cardSize,
            "collapsed_card" to "$peekTimes",
            "discard_prompt" to discardPrompt.toString(),
            "origin" to origin,
            "offline_status" to if (isOnline) "online" else "offline"
        )
    )

    /**
     * Only the dimension's and origin's string values are sent, never the enum names.
     */
    class RouteBuilderInitiated(private val viewerDimension: ViewerDimension, private val origin: MarkupCrudOrigin, private val isOnline: Boolean) : AnalyticsEvent(
        eventName = "route_build_initiated",
        properties = arrayOf(
            "map_viewer_dimension" to viewerDimension.dimension,
            "origin" to origin.value,
            "offline_status" to if (isOnline) "online" else "offline"
        )
    ) {
        // The lowercase "2d" and "3d" are what get sent, not TwoD or ThreeD.
        enum class ViewerDimension(val dimension: String) {
            TwoD("2d"),
            ThreeD("3d")
        }
    }
    /**
     * The event name comes from the caller rather than being fixed, so one property layout serves
     * whatever name is passed. totalDistance is an Int here, so it has no decimal part, unlike the
     * Double in RouteEditDiscard.
     */
    class RouteBuilderSaved(
        private val name: String,
        private val routeULID: String,
        private val clearClickedCounter: Int,
        private val helpClickedCounter: Int,
        private val undoClickedCounter: Int,
        private val errors: Int,
        private val color: RGBAColor,
        private val totalDistance: Int,
        private val dimension: String,
        private val numPoints: Int,
        private val style: String,
        private val pointDrawClickedCounter: Int,
        private val snapToClickedCounter: Int,
        private val weight: String,
        private val cardSize: String,
        private val peekTimes: Int,
        private val origin: String,
        private val isOnline: Boolean,
        private val routeBuildMethod: String?
    ) : AnalyticsEvent(
        eventName = name,
        properties = arrayOf(
            "markup_uuid" to routeULID,
            "clicked_clear" to clearClickedCounter.toString(),
            "clicked_help" to helpClickedCounter.toString(),
            "clicked_undo" to undoClickedCounter.toString(),
            "errors" to errors.toString(),
            "color" to color.toServerString(),
            "total_distance" to totalDistance.toString(),
            "map_viewer_dimension" to dimension,
            "num_points" to numPoints.toString(),
            "style" to style,
            "clicked_PointDraw" to pointDrawClickedCounter.toString(),
            "clicked_SnapTo" to snapToClickedCounter.toString(),
            "weight" to weight,
            "card_size_at_exit" to cardSize,
            "collapsed_card" to peekTimes.toString(),
            "origin" to origin,
            "offline_status" to if (isOnline) "online" else "offline",
            "route_build_method" to routeBuildMethod.toString()
        )
    )
    /* endregion */

    /* region // *** Mark: Saved Markup Events // *** */

    open class SavedMarkup(eventName: String, vararg properties: Pair<String, String>) : AnalyticsEvent(eventName, *properties) {
        // A null origin, or one whose value is null, leaves the "origin" key out entirely instead
        // of sending "null". When present, it is added after the fixed keys.
        class SavedLine(
            action: MarkupCrudAction,
            markupUUID: String,
            totalDistance: Int,
            elevationGain: Int,
            elevationLoss: Int,
            notes: Boolean,
            customName: Boolean,
            numberOfPoints: Int,
            origin: MarkupCrudOrigin?
        ) : SavedMarkup(
            eventName = if (action == MarkupCrudAction.CREATE) "line_create_saved" else "line_edit_saved",
            properties = arrayOf(
                "markup_uuid" to markupUUID,
                "total_distance" to totalDistance.toString(),
                "elevation_gain" to elevationGain.toString(),
                "elevation_loss" to elevationLoss.toString(),
                "notes_populated" to notes.toString(),
                "custom_name" to customName.toString(),
                "num_points" to numberOfPoints.toString()
            ).plus(
                listOfNotNull(
                    origin?.value?.let { "origin" to it },
                )
            )
        )

        // Unlike SavedLine, origin is required here and always sent. A null totalDistance is sent
        // as "null" rather than being left out.
        class SavedTrack(
            action: MarkupCrudAction,
            markupUUID: String,
            origin: MarkupCrudOrigin,
            notes: Boolean,
            customName: Boolean,
            totalDistance: Int?
        ) : SavedMarkup(
            eventName = if (action == MarkupCrudAction.CREATE) "track_recording_saved" else "track_edit_saved",
            properties = arrayOf(
                "origin" to origin.value,
                "markup_uuid" to markupUUID,
                "notes_populated" to notes.toString(),
                "custom_name" to customName.toString(),
                "total_distance" to totalDistance.toString()
            )
        )

        // The "origin" and "free_draw" keys are each left out when null, so an area event can
        // carry six, seven or eight properties. When both are present, origin comes before
        // free_draw.
        class SavedArea(
            action: MarkupCrudAction,
            markupUUID: String,
            totalArea: Int,
            totalPerimeter: Int,
            notes: Boolean,
            customName: Boolean,
            numberOfPoints: Int,
            origin: MarkupCrudOrigin? = null,
            freeDraw: Boolean? = null
        ) : SavedMarkup(
            eventName = if (action == MarkupCrudAction.CREATE) "area_create_saved" else "area_edit_saved",
            properties = arrayOf(
                "markup_uuid" to markupUUID,
                "total_area" to totalArea.toString(),
                "total_perimeter" to totalPerimeter.toString(),
                "notes_populated" to notes.toString(),
                "custom_name" to customName.toString(),
                "num_points" to numberOfPoints.toString()
            ).plus(
                listOfNotNull(
                    origin?.value?.let { "origin" to it },
                    freeDraw?.let { "free_draw" to it.toString() }
                )
            )
        )

        // The defaults mean "photo_count", "notes_populated" and "custom_name" are always sent. If
        // the caller omits them, they arrive as "0", "false" and "false".
        class SavedWaypoint(
            action: MarkupCrudAction,
            markupUUID: String,
            origin: MarkupCrudOrigin,
            icon: String,
            photoCount: Int = 0,
            notes: Boolean = false,
            customName: Boolean = false
        ) : SavedMarkup(
            eventName = if (action == MarkupCrudAction.CREATE) "waypoint_create_saved" else "waypoint_edit_saved",
            properties = arrayOf(
                "markup_uuid" to markupUUID,
                "origin" to origin.value,
                "waypoint_icon" to icon,
                "photo_count" to photoCount.toString(),
                "notes_populated" to notes.toString(),
                "custom_name" to customName.toString()
            )
        )
    }
    /* endregion */
}
