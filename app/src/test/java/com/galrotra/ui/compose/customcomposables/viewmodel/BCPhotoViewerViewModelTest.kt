/*
 * Feeds the photo viewer view model a sequence of views, openings and closings, and checks the
 * analytics events it sends, in order, through a use case that only records them.
 */
package com.galrotra.ui.compose.customcomposables.viewmodel

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.ui.analytics.PhotoViewerOrigin
import org.junit.Assert.assertEquals
import org.junit.Test

class BCPhotoViewerViewModelTest {
    private val sent = mutableListOf<AnalyticsEvent>()
    private val viewModel = BCPhotoViewerViewModel(object : SendAnalyticsEventUseCase {
        override fun invoke(event: AnalyticsEvent) {
            sent += event
        }
    })

    /**
     * Each event is rendered as its name plus the text of its property map, so the expectations
     * also fix the order of the properties.
     */
    private fun sentAsText() = sent.map { "${it.eventName} ${it.analyticsProperties}" }

    @Test
    fun fullScreenViewsTakeTheViewerOriginAndTheClosedEventCountsEachPhotoOnce() {
        val origin = PhotoViewerOrigin.QUERY_CARD
        viewModel.onPhotoViewed(origin, "a")
        // Opening sends a viewer-origin view of the opening photo before the opened event. Views
        // until closing carry the photo viewer origin.
        viewModel.onPhotoViewerOpened(origin, "a")
        viewModel.onPhotoViewed(origin, "b")
        viewModel.onPhotoViewed(origin, "a")
        // Photo a was viewed twice inside the viewer but counts once, so photo_count is 2. After
        // closing, photo c goes back to the plain origin.
        viewModel.onPhotoViewerClosed()
        viewModel.onPhotoViewed(origin, "c")

        assertEquals(
            listOf(
                "photo_viewed {origin=query card, photo_uuid=a}",
                "photo_viewed {origin=query card photo viewer, photo_uuid=a}",
                "photo_viewer_opened {origin=query card, photo_uuid=a}",
                "photo_viewed {origin=query card photo viewer, photo_uuid=b}",
                "photo_viewed {origin=query card photo viewer, photo_uuid=a}",
                "photo_viewer_closed {origin=query card, photo_count=2}",
                "photo_viewed {origin=query card, photo_uuid=c}",
            ),
            sentAsText(),
        )
    }

    @Test
    fun closingBeforeAnyOpeningSendsNothing() {
        viewModel.onPhotoViewerClosed()

        assertEquals(emptyList<String>(), sentAsText())
    }
}
