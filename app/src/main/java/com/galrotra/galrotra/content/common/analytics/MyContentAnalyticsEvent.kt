/*
 * Names the My Content list's analytics events by the strings they are sent under, and describes
 * each event the list can report as a data class carrying its details. Because these are data
 * classes, two events with equal values compare equal.
 */
package com.galrotra.galrotra.content.common.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.content.presentation.sortOptions.SortType

/** The names of My Content list's analytics events. */
enum class MyContentAnalyticsEvent(val value: String) {
    /**
     * Each value is the exact event name that is sent, so changing a string changes what analytics
     * records.
     */
    CONTENT_LIST_FILTER_ENABLED("content_list_filter_enabled"),
    CONTENT_LIST_FILTER_CLEARED("content_list_filter_cleared"),
    CONTENT_LIST_SORTED("content_list_sorted"),
    ALL_CONTENT_LIST_VIEWED("all_content_list_viewed"),
    /**
     * There is one viewed event for the all-content list and one for each list of a single markup
     * kind.
     */
    WAYPOINT_LIST_VIEWED("waypoint_list_viewed"),
    LINE_LIST_VIEWED("line_list_viewed"),
    SHAPE_LIST_VIEWED("shape_list_viewed"),
    TRACK_LIST_VIEWED("track_list_viewed"),
    ROUTE_LIST_VIEWED("route_list_viewed"),
}

/** What happened on My Content's list, for [MyContentListAnalyticsManager.send]. */
sealed class MyContentAnalyticsEventType {
    /** The lists were shown, each with its rules and count. */
    data class ListViewedEvent(val contentList: List<ContentList>) : MyContentAnalyticsEventType()

    /**
     * A filter turned on, with its kind, the full filter now applied and where it came from; type,
     * select mode and extra properties are optional.
     */
    data class FilterContentListEvent(
        val filterType: AnalyticsEvent.ContentListFilterEnabled.ContentFilterType,
        val contentFilter: ContentFilter,
        val origin: String,
        val type: MarkupType? = null,
        val selectModeEnabled: Boolean = false,
        val extraProperties: Map<String, String> = emptyMap(),
    ) : MyContentAnalyticsEventType()

    /**
     * A filter cleared; unlike the enabled event, it carries no filter contents or markup type.
     */
    data class FilterContentListClearedEvent(
        val filterType: AnalyticsEvent.ContentListFilterEnabled.ContentFilterType,
        val origin: String,
        val selectModeEnabled: Boolean = false,
    ) : MyContentAnalyticsEventType()

    /**
     * The sort that was chosen, and where the list was sorted from.
     */
    data class ContentListSortedEvent(val sortType: SortType, val origin: String) : MyContentAnalyticsEventType()
}
