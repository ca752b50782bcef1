package com.galrotra.galrotra.marketing

import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.ONXApplication
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Marketing events: what is sent goes out on the event bus to the analytics listeners, with the
 * properties each event's rules give.
 */
@RunWith(RobolectricTestRunner::class)
class MarketingTest {
    @Test
    fun accountEventsIdentifyTheUserToFirebaseAndOtherEventsDoNot() {
        // The app's graph made and registered the provider when the app started; apps started by
        // earlier tests left theirs on the same static bus, so each event may be logged more than once.
        assertNotNull(ApplicationProvider.getApplicationContext<ONXApplication>().firebaseAnalyticsProvider)
        Firebase.analytics.loggedEvents.clear()
        AnalyticsEvent.AbandonReferral.send()
        send(AnalyticsEvent.AccountEvent.CreateAccount("user-7", "ana@example.com", "Ana", "Lopez"))
        val deadline = System.currentTimeMillis() + 30_000
        while (Firebase.analytics.loggedEvents.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("user-7", Firebase.analytics.userId)
        assertEquals(setOf(AnalyticsEvent.AccountEvent.CreateAccount("", "", null, null).eventName),
            Firebase.analytics.loggedEvents.map { it.first }.toSet())
    }

    @Test
    fun marketingEventsLeaveOutOrSpellOutWhatIsMissing() {
        val toggled = MarketingEvent.LayerToggled(isEnabled = false, layerNames = null, sublayerNames = listOf("a", "b"),
            toggledFrom = MarketingEvent.LayerToggled.ToggledFrom.LAYER_LIST)
        assertEquals("layer_disabled", toggled.analyticsName)
        // No collection: its keys are left out; no layers: the key stays, empty
        assertEquals(mapOf("layer_name" to "", "sublayer_name" to "a,b", "origin" to "layer list"), toggled.analyticsProperties)

        val calendar = MarketingEvent.WindCalendarViewed(MarketingEvent.WindCalendarViewed.EntryPoint.WAYPOINT, setOf(3, 0, 1), false)
        assertEquals("1,3", calendar.analyticsProperties["additional_days_viewed"])
        assertEquals("", calendar.analyticsProperties["filters"])

        // The name a waypoint gets by default is no custom name; no notes are no notes
        val created = java.util.Date()
        val waypoint = WaypointCreator.create(
            name = com.galrotra.markups.data.entity.Waypoint.createDefaultName(created), created = created,
            userUUID = "me", point = com.galrotra.geometry.ONXPoint(45.0, -110.0),
        )
        val deleted = MarketingEvent.DeletedMarkup.DeletedWaypoint(waypoint, AnalyticsEvent.MarkupCrudOrigin.values().first())
        assertEquals(waypoint.uuid, deleted.analyticsProperties["markup_uuid"])
        assertEquals("false", deleted.analyticsProperties["custom_name"])
        assertEquals("false", deleted.analyticsProperties["notes_populated"])
    }
}
