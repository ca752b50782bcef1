/*
 * Builds the analytics view model from a manager that records card events into a list and a
 * UserActionRepository whose Retrofit API posts to a RestStandInServer answering /actions. The
 * test logs a view with no activity, one for a hike and an external link click. It then waits for
 * a request and checks that only the hike's view was sent and that the link went to the card
 * manager instead.
 */
package com.galrotra.galrotra.activitydetails

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.galrotra.activitydetails.ui.analytics.ActivityDetailsAnalyticsViewModel
import com.galrotra.galrotra.useraction.UserActionRepository
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.awaitOnMainLooper
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The activity details' analytics: a route's view goes to the user action service (the REST
 * stand-in) under its activity's type, and nothing goes when the activity is unknown.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailsAnalyticsViewModelTest {
    /**
     * The answer is set at construction, so the first POST to /actions already has a reply.
     */
    private val rest = RestStandInServer().apply { answer("POST", "/actions") }
    private val events = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
    private val viewModel = ActivityDetailsAnalyticsViewModel(
        object : BackcountryQueryCardAnalyticsManager {
            override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
                events += event
            }

            override fun onLeaveOverviewScreen() = Unit
        },
        UserActionRepository(
            Retrofit.Builder()
                .baseUrl(rest.baseUrl)
                .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(UserActionIngestionApi::class.java),
        ),
    )

    @After
    fun tearDown() = rest.close()

    @Test
    fun `a route's view is logged under its activity, an unknown activity's is not`() {
        viewModel.logViewAction("route-without-activity", null)
        viewModel.logViewAction("hike-1", ActivityDetailsActivity.HIKE)
        viewModel.onExternalLinkClicked("https://example.com/trail")
        // Polls until the server has a request; single below then fails if the call with no
        // activity had sent one too.
        awaitOnMainLooper { while (rest.requests.isEmpty()) Thread.sleep(5) }

        val sent = rest.requests.single().text
        assertTrue(sent, sent.contains("\"objectId\":\"hike-1\""))
        // The hike's activity type appears in the body as HikeRoute.
        assertTrue(sent, sent.contains("HikeRoute"))
        assertEquals(
            "https://example.com/trail",
            (events.single() as BackcountryQueryCardAnalyticsEvents.ExternalLinkClicked).fullUrl,
        )
    }
}
