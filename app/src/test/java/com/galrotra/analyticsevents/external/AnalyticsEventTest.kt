/*
 * Checks how AnalyticsEvent subclasses turn constructor arguments into an event name and string
 * properties, and how the shared debounce helper drops events. Most cases read analyticsProperties
 * as a map, where key order does not matter. The location sharing and wind cases read properties
 * as an ordered list, so they also fix the order keys are emitted in. The debounce case relies on
 * AnalyticsEvent.throttleJob, state shared by every caller of debounceEvent.
 */
package com.galrotra.analyticsevents.external

import com.galrotra.analyticsevents.external.AnalyticsEvent.ContributorPermission
import com.galrotra.analyticsevents.external.AnalyticsEvent.LocationSharingStatus
import com.galrotra.analyticsevents.external.AnalyticsEvent.LocationSharingType
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.ShareEntityType
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.measurement.bytes.Bytes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class AnalyticsEventTest {

    @Test
    fun removedContentIsCountedByKindOfMarkup() {
        // Four markups are passed: two waypoints, one area and one track. entity_count is the list
        // size, 4, while total_entity_count echoes the separate argument, 9. Kinds absent from the
        // list, lines and routes, appear as "0" rather than being left out.
        val event = AnalyticsEvent.ContentCollectionContentRemoved(
            "collection",
            listOf(MarkupType.WAYPOINT, MarkupType.AREA, MarkupType.WAYPOINT, MarkupType.TRACK),
            totalEntityCount = 9,
            origin = AnalyticsEvent.ContentCollectionContentRemoved.ContentRemoveOrigin.SELECT_MODE,
            viewerRole = ContributorPermission.CONTRIBUTOR,
            photoRemovedCount = 2,
        )

        assertEquals("content_collection_content_removed", event.analyticsName)
        assertEquals(
            mapOf(
                "content_collection_id" to "collection",
                "entity_count" to "4",
                "total_entity_count" to "9",
                "line_count" to "0",
                "waypoint_count" to "2",
                "track_count" to "1",
                "route_count" to "0",
                "area_count" to "1",
                "photo_count" to "2",
                "origin" to "content collection select mode",
                "user_permission" to "contributor",
            ),
            event.analyticsProperties,
        )
    }

    @Test
    fun locationSharingDetailsAreSentOnlyWhileSharingIsActive() {
        val active = listOf(
            AnalyticsEvent.TrackingOpened(
                LocationSharingStatus.ACTIVE, ShareEntityType.LOCATION_SESSION, LocationSharingType.GROUP,
                userPermission = ContributorPermission.VIEWER, viewerCount = 3,
            ),
            AnalyticsEvent.StatCardOpened(
                LocationSharingStatus.ACTIVE, ShareEntityType.LOCATION_SESSION, LocationSharingType.GROUP,
                userPermission = ContributorPermission.VIEWER, viewerCount = 3,
            ),
        )
        // Both event types give the same five pairs in the same order for the same arguments;
        // order matters since properties is compared as a list.
        active.forEach {
            assertEquals(
                listOf(
                    "location_sharing" to "active",
                    "entity_type" to "location sharing",
                    "type" to "group",
                    "user_permission" to "viewer",
                    "viewer_count" to "3",
                ),
                it.properties.toList(),
            )
        }

        // With INACTIVE only the status pair is sent, so the viewer count of 3 is dropped.
        val inactive = AnalyticsEvent.TrackingOpened(LocationSharingStatus.INACTIVE, viewerCount = 3)
        assertEquals(listOf("location_sharing" to "inactive"), inactive.properties.toList())
    }

    @Test
    fun emptyAndMissingValuesAreLeftOut() {
        // windType is null, so it adds no key; the five sent keys keep their argument order, and
        // the count goes under the singular optimal_direction_selected.
        val wind = AnalyticsEvent.WaypointWindModified(
            "waypoint tools", "uuid", AnalyticsEvent.WaypointWindModified.WindCalendarModifyType.EDIT, "camp",
            windType = null, optimalDirectionsSelected = 2,
        )
        assertEquals(
            listOf("origin", "markup_uuid", "modify_type", "waypoint_icon", "optimal_direction_selected"),
            wind.properties.map { it.first },
        )

        val visibility = AnalyticsEvent.MapVisibilityToggled(
            visibility = false, entityID = null, entityType = "waypoint",
            origin = MarketingOrigin.ALL_CONTENT_LIST, count = 2,
        )
        assertEquals(
            mapOf(
                "visibility" to "disabled",
                "entity_type" to "waypoint",
                "origin" to "all content list",
                "markup_count" to "2",
            ),
            visibility.analyticsProperties,
        )

        val basemap = AnalyticsEvent.ChangedBasemap("topo", "satellite", "follow", false, "45.0,-110.0", null)
        assertNull(basemap.analyticsProperties["card_state"])
    }

    @Test
    fun valuesAreWorkedOutFromTheArguments() {
        // file_size is the byte count in units of 1,048,576 bytes with fileSizeDigits decimals:
        // 1,572,864 / 1,048,576 = 1.5, written with two digits as "1.50".
        val import = AnalyticsEvent.ImportComplete(
            Bytes(1_572_864), markupCount = 3, waypointCount = 2, trackCount = 1, fileSizeDigits = 2,
        )
        assertEquals("1.50", import.analyticsProperties["file_size"])

        // The step index is zero-based in the call and one-based when sent, so 0 becomes "1"; the
        // page chooses the event name.
        val step = AnalyticsEvent.OnboardingStepViewed(
            0, AnalyticsEvent.OnboardingStepViewed.OnboardingPage.LocationSharingExited,
        )
        assertEquals("onboarding_location_sharing_exited", step.analyticsName)
        assertEquals("1", step.analyticsProperties["onboarding_step"])

        val fromDrawer = AnalyticsEvent.ChangedBasemap("topo", "satellite", "follow", true, "45.0,-110.0", true)
        assertEquals("peek", fromDrawer.analyticsProperties["card_state"])
        assertEquals("3d", fromDrawer.analyticsProperties["map_viewer_dimension"])

        // The tab is trimmed and lowercased, and its run of spaces becomes one underscore: "Land
        // Status " gives "land_status".
        val tooltip = AnalyticsEvent.TooltipViewed("premium", "Land  Status ")
        assertEquals("land_status", tooltip.analyticsProperties["tab"])

        // Action and kind build the name, so area plus edit gives area_edit_discarded. A null uuid
        // is sent as "unknown" here instead of being left out.
        val edited = AnalyticsEvent.DiscardedMarkup.DiscardedArea(AnalyticsEvent.MarkupCrudAction.EDIT, null, true)
        assertEquals("area_edit_discarded", edited.analyticsName)
        assertEquals("unknown", edited.analyticsProperties["markup_uuid"])
    }

    @Test
    fun originsAreLookedUpByTheirSentValueOrTheirName() {
        // fromString matches the sent value, not the constant's name, and gives null on no match.
        // MarketingOrigin.fromName matches the name, maps null to UNKNOWN and throws on any other
        // string.
        assertEquals(MarkupCrudOrigin.ANDROID_AUTO, MarkupCrudOrigin.fromString("android_auto"))
        assertNull(MarkupCrudOrigin.fromString("ANDROID_AUTO"))

        assertEquals(MarketingOrigin.MAP_MODE, MarketingOrigin.fromName("MAP_MODE"))
        assertEquals(MarketingOrigin.UNKNOWN, MarketingOrigin.fromName(null))
        assertThrows(IllegalArgumentException::class.java) { MarketingOrigin.fromName("mode card") }
    }

    @Test
    fun aDebouncedEventDropsTheOnesSentWhileItIsPending() = runBlocking {
        val sent = mutableListOf<String>()

        // The second call arrives while the first's 50 ms job is pending and is dropped. Joining
        // throttleJob waits for that window to end, so the third call starts a new one and is
        // kept.
        AnalyticsEvent.debounceEvent<Unit>(skipMs = 50, coroutineScope = this) { sent += "first" }
        AnalyticsEvent.debounceEvent<Unit>(skipMs = 50, coroutineScope = this) { sent += "second" }
        AnalyticsEvent.throttleJob?.join()
        AnalyticsEvent.debounceEvent<Unit>(skipMs = 50, coroutineScope = this) { sent += "third" }
        AnalyticsEvent.throttleJob?.join()

        assertEquals(listOf("first", "third"), sent)
    }
}
