/*
 * Feeds MyContentListAnalyticsManager a filter event, a sort, two list-viewed events and another
 * sort. A fake send use case captures each event in `sent`. Only four events arrive, so the second
 * list-viewed event is dropped while the sorts before and after it pass through. The event names
 * and the first three events' properties, as maps, are then checked against the values derived
 * from the inputs.
 */
package com.galrotra.galrotra.content.common.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My Content list's analytics: the list viewed once with its sort, filters and count, and a filter and sorts chosen. */
@RunWith(RobolectricTestRunner::class)
class MyContentListAnalyticsManagerTest {
    /**
     * Events reach this list in the order the manager forwards them.
     */
    private val sent = mutableListOf<AnalyticsEvent>()
    /**
     * The fake use case only records the events, so nothing leaves the test.
     */
    private val manager = MyContentListAnalyticsManager(object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) { sent += event }
    })

    @Test
    fun `a filter and sorts are reported before and after the list is viewed, and the view only once`() {
        // hasPhotoOnly true becomes "true", and sharedByUser "ALL" becomes "all users".
        val filter = ContentFilter.unfiltered().copy(hasPhotoOnly = true, sharedByUser = "ALL")
        // The origin argument is "my content", yet the filter event's origin comes out as "track
        // list" for type TRACK.
        manager.send(MyContentAnalyticsEventType.FilterContentListEvent(
            AnalyticsEvent.ContentListFilterEnabled.ContentFilterType.MARKUP_ATTRIBUTE, filter, "my content", type = MarkupType.TRACK,
        ))
        // OLD_TO_NEW is reported as "old to new".
        manager.send(MyContentAnalyticsEventType.ContentListSortedEvent(SortType.OLD_TO_NEW, "my content"))
        // SortByAlpha(false) is reported as "descending name", and hasPhoto as the filter "items
        // with photos". The event is named waypoint_list_viewed.
        val rules = listOf(Rule.ContentType(listOf(MarkupType.WAYPOINT)), Rule.SortByAlpha(false), Rule.WaypointAttributes(hasPhoto = true))
        // The two lists' counts, 3 and 5, add to a markup_count of "8", including the list with
        // null rules.
        manager.send(MyContentAnalyticsEventType.ListViewedEvent(listOf(ContentList(rules, 3), ContentList(null, 5))))
        // This second view sends nothing, since `sent` ends with only one list-viewed event.
        manager.send(MyContentAnalyticsEventType.ListViewedEvent(listOf(ContentList(rules, 3))))
        // Sorting after the list is viewed is still reported.
        manager.send(MyContentAnalyticsEventType.ContentListSortedEvent(SortType.TYPE, "my content"))

        assertEquals(listOf("content_list_filter_enabled", "content_list_sorted", "waypoint_list_viewed", "content_list_sorted"), sent.map { it.eventName })
        // Destructuring takes only the first three events' properties.
        val (filtered, sorted, viewed) = sent.map { it.properties.toMap() }
        assertEquals("track list", filtered["origin"])
        assertEquals("all users", filtered["shared_by"])
        assertEquals("true", filtered["having_photos_only"])
        assertEquals("old to new", sorted["sort_type"])
        assertEquals(mapOf("origin" to "my content", "markup_count" to "8", "sort_type" to "descending name", "filters" to "items with photos"), viewed)
    }
}
