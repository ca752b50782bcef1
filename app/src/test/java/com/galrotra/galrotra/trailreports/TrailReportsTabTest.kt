package com.galrotra.galrotra.trailreports

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.activitydetails.trailreports.ui.ActivityDetailsTrailReports
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DiscoverPickedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.geometry.ONXPoint
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.mapFeature
import com.galrotra.testing.onlineConnectivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A trail's reports tab on the supergraph stand-in: TrailReportsViewModel reads the reports of the
 * trail the query card shows, a page at a time, and the tab lists them.
 */
@RunWith(RobolectricTestRunner::class)
class TrailReportsTabTest {
    /**
     * Launches MainActivity; only the last test uses it, placing its view model and content on
     * that activity.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val apolloClient = appApolloClient(app, onlineConnectivityUtils(app, scope), server.url)
    private val viewer = ViewerRepository_Factory.newInstance(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
    private val repository = run {
        // Written before SplitSDKProvider is built on the next line, so the provider sees trail
        // reports turned on.
        localhostFeatureControl(app, mapOf("show_trail_reports" to "on"))
        val split = SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewer), viewer)
        TrailReportsRepository(split, ApolloTrailReportClient(apolloClient), scope, ApolloGraphQLClient(apolloClient), Dispatchers.IO)
    }
    /**
     * Every analytics event the view model sends, in order, as recorded by the stub use case in
     * viewModel.
     */
    private val sent = mutableListOf<AnalyticsEvent>()

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /** The view model for the map's tapped trail [adventureId] (none: a feature that is no place), queried from [source]. */
    private fun viewModel(adventureId: String?, source: FeatureQuerySource? = null): TrailReportsViewModel {
        // The overview screen is pushed before the view model exists, so it has a current feature:
        // with an adventureId the feature carries it as data:adventure_id, and with null its
        // property map is empty.
        val richContent = RichContentRepository(apolloClient).apply {
            pushOverviewScreen(OverviewFragmentArgs(null, listOf(mapFeature(adventureId?.let { mapOf("data:adventure_id" to it) } ?: emptyMap())), featureQuerySource = source))
        }
        // Events are appended to sent instead of being dispatched anywhere.
        return TrailReportsViewModel(repository, richContent, viewer, object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) {
                sent += event
            }
        })
    }

    /**
     * Waits until neither the first load nor a further page is in progress, and returns that
     * state.
     */
    private fun TrailReportsViewModel.loaded() = awaitOnMainLooper { state.first { !it.isLoadingReports && !it.isLoadingMore } }

    @Test
    fun `a trail's reports come a page at a time, the last page once, and the user's own report is deleted`() {
        // The first page has rep-1, hasNextPage true and endCursor cursor-1, so a second page can
        // be requested.
        server.respond("reportsByRouteId", page(REPORT_1, hasNextPage = true, endCursor = "cursor-1"))
        val viewModel = viewModel("route-1")
        viewModel.refreshTrailReportsForRichContentPlace()
        assertEquals(listOf("rep-1"), viewModel.loaded().reports.map { it.id })
        // The first request carries only id; no after variable is sent while there is no cursor
        // yet.
        assertEquals(mapOf("id" to "route-1"), server.received.single().variables)

        server.respond("reportsByRouteId", page(REPORT_2, hasNextPage = false, endCursor = "cursor-2"))
        // Reaching the end requests the next page after the previous endCursor, cursor-1, and
        // appends rep-2, giving two reports.
        viewModel.endOfReportsListReached()
        awaitOnMainLooper { viewModel.state.first { it.reports.size == 2 && !it.isLoadingMore } }
        assertEquals("cursor-1", server.received.last().variables["after"])
        // The second page said hasNextPage false, so reaching the end again sends nothing: the
        // server still saw exactly two requests.
        viewModel.endOfReportsListReached()
        assertEquals(2, server.received.size)

        server.respond("deleteTrailReport", """{"data":{"deleteTrailReport":$REPORT_1}}""")
        // Deleting the user's own report removes it from the list and sends one
        // trail_report_deleted event.
        viewModel.onDeleteReportButtonClicked("rep-1", TrailReportOrigin.TRAIL_REPORTS_TAB.origin)
        awaitOnMainLooper { viewModel.state.first { it.reports.size == 1 } }
        assertEquals(listOf("rep-2"), viewModel.state.value.reports.map { it.id })
        assertEquals(listOf("trail_report_deleted"), sent.map { it.eventName })

        // A deletion the server refuses keeps the report and shows the error
        server.respond("deleteTrailReport", """{"errors":[{"message":"Not your report"}]}""")
        viewModel.onDeleteReportButtonClicked("rep-2", TrailReportOrigin.TRAIL_REPORTS_TAB.origin)
        // The state now has hasError set.
        awaitOnMainLooper { viewModel.state.first { it.hasError } }
        assertEquals(listOf("rep-2"), viewModel.state.value.reports.map { it.id })
        // sent still holds one event: the refused deletion sent no analytics.
        assertEquals(1, sent.size)
    }

    @Test
    fun `a card opened from a link pages the reports of the route it names`() {
        server.respond("reportsByRouteId", page(REPORT_1, hasNextPage = true, endCursor = "cursor-1"))
        // The feature has no adventure id, so the route id comes from the query source's third
        // argument, route-1.
        val viewModel = viewModel(null, DiscoverPickedFeatureQuery(ONXPoint(45.5, -110.25), null, "route-1", null))
        viewModel.refreshTrailReportsForRichContentPlace()
        viewModel.loaded()
        server.respond("reportsByRouteId", page(REPORT_2, hasNextPage = false, endCursor = "cursor-2"))
        viewModel.endOfReportsListReached()
        // Read synchronously right after the call: isLoadingMore is already true before the second
        // page arrives.
        assertTrue(viewModel.state.value.isLoadingMore)
        assertEquals(listOf("rep-1", "rep-2"), viewModel.loaded().reports.map { it.id })
        assertEquals("cursor-1", server.received.last().variables["after"])
    }

    @Test
    fun `a feature that is no trail, a report the server refuses and a server out of reach are errors`() {
        // A feature with no adventure id and no query source sets hasError at once, without a
        // request: received stays empty.
        val noPlace = viewModel(null).apply { refreshTrailReportsForRichContentPlace() }
        assertTrue(noPlace.state.value.hasError)
        assertEquals(0, server.received.size)

        server.respond("reportsByRouteId", """{"errors":[{"message":"Route not found"}]}""")
        // An errors-only reply ends the load with hasError set.
        val refused = viewModel("route-9").apply { refreshTrailReportsForRichContentPlace() }
        assertTrue(refused.loaded().hasError)

        server.close()
        val offline = viewModel("route-1").apply { refreshTrailReportsForRichContentPlace() }
        assertTrue(offline.loaded().isOffline)
    }

    @Test
    fun `the tab lists the reports, locked for a basic member, and says when a trail has none`() {
        server.respond("reportsByRouteId", page(REPORT_1, hasNextPage = false, endCursor = "cursor-1"))
        val viewModel = viewModel("route-1").apply { refreshTrailReportsForRichContentPlace() }
        viewModel.loaded()
        // The factory returns the test's already-loaded viewModel, so the TrailReportsViewModel in
        // the activity's store is that instance before setContent runs.
        rule.activityRule.scenario.onActivity { activity ->
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = viewModel as T
            })[TrailReportsViewModel::class.java]
            activity.setContent { ActivityDetailsTrailReports() }
        }
        rule.onNodeWithText("Sam").assertExists()
        rule.onNodeWithText("Closed").assertExists()
        rule.onNodeWithText("Snow at the pass").assertExists()
        // Per the test's name, the add button is locked for a basic member.
        rule.onNodeWithText("Add trail report").assertIsNotEnabled()

        // page(null, ...) yields an empty edges list, so the refreshed state has no reports.
        server.respond("reportsByRouteId", page(null, hasNextPage = false, endCursor = null))
        viewModel.refreshTrailReportsForRichContentPlace()
        viewModel.loaded()
        // Recomposition follows the state flow asynchronously, so the empty-state text is polled
        // for up to 30 seconds.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("No one has reported on this trail yet.")).fetchSemanticsNodes().isNotEmpty() }
    }

    private companion object {
        const val REPORT_1 = """{"__typename":"BackcountryTrailReport","id":"rep-1","observedOn":"2024-05-01","activityType":null,"checkInDayPeriod":"MORNING",
            "expectedOpenDate":null,"primarySurfaceCondition":null,"trafficLevel":null,"trailObstructions":[],"trailStatus":"CLOSED",
            "reporterProfile":{"__typename":"Profile","name":"Sam"},"reportedBy":{"__typename":"User","isCurrentUser":true},
            "photos":[],"details":"Snow at the pass","moderationStatus":null,"parkingAvailability":null,
            "snowStatus":null,"snowConditions":null,"skinTrackCondition":null,"snowDepth":null,"snowLine":null,"snowGear":null}"""
        const val REPORT_2 = """{"__typename":"BackcountryTrailReport","id":"rep-2","observedOn":null,"activityType":null,"checkInDayPeriod":null,
            "expectedOpenDate":null,"primarySurfaceCondition":null,"trafficLevel":null,"trailObstructions":null,"trailStatus":"NO_ISSUES",
            "reporterProfile":null,"reportedBy":null,"photos":null,"details":null,"moderationStatus":null,"parkingAvailability":null,
            "snowStatus":null,"snowConditions":null,"skinTrackCondition":null,"snowDepth":null,"snowLine":null,"snowGear":null}"""

        /**
         * Wraps one report as the sole edge of route-1's connection with cursor c, or no edge when
         * report is null; endCursor is quoted when given and written as JSON null otherwise. For
         * example page(REPORT_2, false, "cursor-2") gives one edge with hasNextPage false and
         * endCursor "cursor-2".
         */
        fun page(report: String?, hasNextPage: Boolean, endCursor: String?) = """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"SnowRoute","id":"route-1",
            "reportsConnection":{"edges":[${report?.let { """{"cursor":"c","node":$it}""" }.orEmpty()}],
            "pageInfo":{"hasPreviousPage":false,"hasNextPage":$hasNextPage,"startCursor":null,"endCursor":${endCursor?.let { "\"$it\"" } ?: "null"}}}}}]}}}"""
    }
}
