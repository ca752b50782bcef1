/*
 * Sends events through the send use case into a repository that the debug overlay's view model
 * also reads, then checks the overlay's list. listed() idles the main looper first, so delivery
 * queued there has run before analyticsEvents is read.
 */
package com.galrotra.analyticsevents.external

import android.os.Looper
import com.galrotra.analyticsevents.external.AnalyticsEvent.FavoriteAnalyticsOrigin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventDebugOverlayViewModelTest {
    private val repository = AnalyticsEventRepositoryImpl()
    private val send = SendAnalyticsEventUseCaseImpl(repository)
    private val overlay = EventDebugOverlayViewModel(repository)

    private fun listed(): List<AnalyticsEvent> {
        shadowOf(Looper.getMainLooper()).idle()
        return overlay.analyticsEvents.value.map { it.first }
    }

    @Test
    fun theOverlayListsTheSentEventsNewestFirst() {
        val favorite = AnalyticsEvent.FavoriteAddOrRemove(FavoriteAnalyticsOrigin.SPOT_CARD, "trail-7", null)

        favorite.onAdd("trail", send)
        favorite.onRemove("trail", send)

        val events = listed()
        assertEquals(listOf("favorite_removed", "favorite_added"), events.map { it.eventName })
        assertEquals(
            mapOf("content_type" to "trail", "origin" to "spot card", "content_id" to "trail-7"),
            events.last().analyticsProperties,
        )
    }

    @Test
    fun theOverlayKeepsTheTenNewestEvents() {
        // Twelve events with distances 0 to 11 are sent. The list keeps the ten newest, newest
        // first, so 11 down to 2 remain and 0 and 1 are gone.
        repeat(12) { send(AnalyticsEvent.PausedTrack(it)) }

        val distances = listed().map { it.analyticsProperties["total_distance"] }
        assertEquals((11 downTo 2).map { it.toString() }, distances)
    }
}
