/*
 * Turns user actions on the my content list screen into analytics events. `send` routes each event
 * type to a private builder that makes a map of string properties and passes it to
 * `SendAnalyticsEventUseCase` as vararg pairs. The list viewed path joins the rules from all
 * content lists, takes the event name from the first `ContentType` rule, and adds the markup
 * count, sort type and filter labels. `eventSent` is the only shared state: once a list viewed
 * event has been handled, later ones on the same instance are ignored.
 */
package com.galrotra.galrotra.content.common.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.takeIfSpecificSharedContent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList

/**
 * Analytics manager for my content list screen
 */
class MyContentListAnalyticsManager(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase
) {

    /**
     * Only `sendContentListViewedEvent` sets this and nothing resets it, so a view can be reported
     * again only by a new instance.
     */
    private var eventSent = false

    /**
     * Sends the given analytics event. A content list viewed event is sent only once.
     *
     * @param eventType the event to send
     */
    fun send(eventType: MyContentAnalyticsEventType) {
        when (eventType) {
            // Only the first list viewed event is handled, for the life of this instance.
            is MyContentAnalyticsEventType.ListViewedEvent -> if (!eventSent) sendContentListViewedEvent(eventType.contentList)
            is MyContentAnalyticsEventType.FilterContentListEvent -> sendContentListFilterEvent(eventType)
            is MyContentAnalyticsEventType.FilterContentListClearedEvent -> sendContentListFilterClearedEvent(eventType)
            is MyContentAnalyticsEventType.ContentListSortedEvent -> sendContentListSortedEvent(eventType)
        }
    }

    private fun sendContentListFilterClearedEvent(eventType: MyContentAnalyticsEventType.FilterContentListClearedEvent) {
        val properties =
            mutableMapOf(
                "origin" to if (eventType.selectModeEnabled) "my content select mode" else eventType.origin,
                "filter_type" to eventType.filterType.propertyName,
                "clear_button" to "true"
            )

        sendAnalyticsEventUseCase(
            AnalyticsEvent(MyContentAnalyticsEvent.CONTENT_LIST_FILTER_CLEARED.value, *properties.toList().toTypedArray())
        )
    }

    private fun sendContentListFilterEvent(eventType: MyContentAnalyticsEventType.FilterContentListEvent) {
        // The literal "ALL" maps to the ALL property name, and null or empty maps to the string
        // "null". Any other value maps to ONE.
        val sharedBy = when (eventType.contentFilter.sharedByUser) {
            "ALL" -> AnalyticsEvent.ContentListFilterEnabled.SharedBy.ALL.propertyName
            null, "" -> "null"
            else -> AnalyticsEvent.ContentListFilterEnabled.SharedBy.ONE.propertyName
        }

        val properties = mutableMapOf(
            "origin" to if (eventType.selectModeEnabled) {
                "my content select mode"
            } else {
                // A markup type, when present, decides the origin (WAYPOINT gives "waypoint
                // list"). Without one, the origin given by the caller is used.
                eventType.type?.run { getOriginFromMarkupType(this) } ?: eventType.origin
            },
            "filter_type" to eventType.filterType.propertyName,
            "shared_by" to sharedBy,
            "having_photos_only" to eventType.contentFilter.hasPhotoOnly.toString(),
            "waypoint_color_count" to (eventType.contentFilter.waypointColorsIncluded?.size ?: 0).toString(),
            "waypoint_type_count" to (eventType.contentFilter.waypointTypesIncluded?.size ?: 0).toString(),
            "clear_button" to "false"
        )

        // Extra properties are added last, so a key that matches a built-in one, such as "origin",
        // replaces the built-in value.
        properties.putAll(eventType.extraProperties)

        sendAnalyticsEventUseCase(
            AnalyticsEvent(MyContentAnalyticsEvent.CONTENT_LIST_FILTER_ENABLED.value, *properties.toList().toTypedArray())
        )
    }

    private fun sendContentListSortedEvent(eventType: MyContentAnalyticsEventType.ContentListSortedEvent) {
        val properties = mutableMapOf(
            "origin" to eventType.origin,
            "sort_type" to eventType.sortType.id
        )

        sendAnalyticsEventUseCase(
            AnalyticsEvent(MyContentAnalyticsEvent.CONTENT_LIST_SORTED.value, *properties.toList().toTypedArray())
        )
    }

    private fun sendContentListViewedEvent(contentList: List<ContentList>) {
        // Joins the rules of each list in order and treats null rules as empty. For example, lists
        // with [A] and [B, C] give [A, B, C].
        val mergedRules = contentList.fold(listOf<Rule>()) { acc, contentList ->
            val rules = contentList.rules ?: emptyList()
            acc + rules
        }

        // Set before the event name is resolved, so even a list without a ContentType rule sets
        // it, and every later list viewed event is then dropped.
        eventSent = true

        // No event is sent unless a `ContentType` rule maps to a supported markup type.
        val eventName = mergedRules.getEventFromRulesList() ?: return

        val properties = mutableMapOf("origin" to "my content")
        // `with` makes the list the receiver of `getMarkupCount`, which adds "markup_count" as the
        // sum of `filteredCount` over all lists.
        with(contentList) { properties.putAll(getMarkupCount()) }

        // A `GroupByType` rule always gives "type". Otherwise a sort by age wins over a sort by
        // name. When neither sort rule is present, the "sort_type" key is left out.
        if (mergedRules.none { it is Rule.GroupByType }) {
            val sortByAge = mergedRules.filterIsInstance<Rule.SortByAge>().firstOrNull()
            val sortByAlpha = mergedRules.filterIsInstance<Rule.SortByAlpha>().firstOrNull()

            when {
                sortByAge != null -> properties["sort_type"] = if (sortByAge.ascending) "old to new" else "new to old"
                sortByAlpha != null -> properties["sort_type"] = if (sortByAlpha.ascending) "ascending name" else "descending name"
            }
        } else {
            properties["sort_type"] = "type"
        }

        properties["filters"] = mergedRules.toAnalyticsFilterValues()
        sendAnalyticsEventUseCase(AnalyticsEvent(eventName, *properties.toList().toTypedArray()))
    }

    private fun List<Rule>.getEventFromRulesList(): String? {
        // Only the first `ContentType` rule counts. More than one type gives the all content
        // event, one type is mapped to its own event, and any other single type gives null.
        return this.filterIsInstance<Rule.ContentType>().firstOrNull()?.contentType?.run {
            when {
                this.size > 1 -> MyContentAnalyticsEvent.ALL_CONTENT_LIST_VIEWED.value
                else -> when (this[0]) {
                    MarkupType.WAYPOINT -> MyContentAnalyticsEvent.WAYPOINT_LIST_VIEWED.value
                    MarkupType.DISTANCE -> MyContentAnalyticsEvent.LINE_LIST_VIEWED.value
                    MarkupType.AREA -> MyContentAnalyticsEvent.SHAPE_LIST_VIEWED.value
                    MarkupType.TRACK -> MyContentAnalyticsEvent.TRACK_LIST_VIEWED.value
                    MarkupType.ROUTE -> MyContentAnalyticsEvent.ROUTE_LIST_VIEWED.value
                    else -> null
                }
            }
        }
    }

    /**
     * Builds labels in a fixed order: viewport, then waypoint attributes, then shared content. For
     * example, a viewport rule plus a waypoint rule with photos gives "visible map content, items
     * with photos", and no matching rules give an empty string.
     */
    private fun List<Rule>.toAnalyticsFilterValues(): String {
        val analyticsFilterValues = mutableListOf<String>()
        val hasViewportBounds = this.any { it is Rule.ViewportBounds }
        if (hasViewportBounds) {
            analyticsFilterValues.add("visible map content")
        }

        val waypointAttributes = this.filterIsInstance<Rule.WaypointAttributes>().firstOrNull()
        if (waypointAttributes != null) {
            val attributes = waypointAttributes.toAnalyticsFilterValue()
            analyticsFilterValues.addAll(attributes)
        }

        val sharedContent = this.filterIsInstance<Rule.SharedContent>().firstOrNull()
        if (sharedContent != null) {
            // This is null when the sharing type is not a specific shared content, and then no
            // sharing label is added.
            val isAllAuthors = sharedContent.sharingType.takeIfSpecificSharedContent()?.isAllSharedAuthors()
            when (isAllAuthors) {
                true -> analyticsFilterValues.add("share by all users")
                false -> analyticsFilterValues.add("share by one user")
                null -> Unit
            }
        }

        return analyticsFilterValues.joinToString(", ")
    }

    private fun List<ContentList>.getMarkupCount(): Map<String, String> {
        return mapOf(
            "markup_count" to this.sumOf { it.filteredCount }.toString()
        )
    }

    private fun getOriginFromMarkupType(markupType: MarkupType): String {
        return when (markupType) {
            MarkupType.WAYPOINT -> "waypoint list"
            MarkupType.DISTANCE -> "line list"
            MarkupType.AREA -> "shape list"
            MarkupType.TRACK -> "track list"
            MarkupType.ROUTE -> "route list"
            // The `when` covers every `MarkupType` without an else branch, so a new enum value
            // will not compile until it is mapped here.
            MarkupType.NONE, MarkupType.PARCEL -> "all content list"
        }
    }

    /**
     * Adds one label for each active attribute, in the order photos, color, type. Color and type
     * lists that are null or empty add nothing.
     */
    private fun Rule.WaypointAttributes.toAnalyticsFilterValue(): List<String> {
        val attributes = mutableListOf<String>()
        if (hasPhoto) {
            attributes.add("items with photos")
        }

        if (colors?.any() == true) {
            attributes.add("waypoint color")
        }

        if (iconTypes?.any() == true) {
            attributes.add("waypoint type")
        }

        return attributes
    }
}
