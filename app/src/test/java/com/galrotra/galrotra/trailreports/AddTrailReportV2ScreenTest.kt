/*
 * Runs the add-report flow end to end on MainActivity, with real repositories wired to an Apollo
 * client that talks to a GraphQLStandInServer. The test pushes an overview for a map feature with
 * adventure id route-1 and suv set. It builds the trail-reports, add-report and toolbar view
 * models itself and registers them in the activity's ViewModelProvider through a factory that
 * hands back those same instances. AddTrailReportV2Screen is then driven only by taps, and the
 * answers are read back from AddTrailReportViewModel's state. The client, server and coroutine
 * scope are created with each test instance and released in tearDown.
 */
package com.galrotra.galrotra.trailreports

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.dateFormat_option2
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportViewModel
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.TrailReportPageType
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen.AddTrailReportV2Screen
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.mapFeature
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.ui.compose.customcomposables.datetimepickers.DatePickerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The add-report flow as the trail's card opens it: AddTrailReportV2Screen on the activity's view
 * models, for the trail the card shows (one that allows 4x4s), walked page by page.
 */
@RunWith(RobolectricTestRunner::class)
class AddTrailReportV2ScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val apolloClient = appApolloClient(app, onlineConnectivityUtils(app, scope), server.url)

    /**
     * Closes the client before the server it points at, then cancels the scope that the
     * connectivity helper and the repository were handed.
     */
    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    @Test
    fun `a report is added through its pages, a missing status holds it back, and leaving it asks to discard`() {
        val viewer = ViewerRepository_Factory.newInstance(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        // Turns show_trail_reports on before the Split provider is built from the same app
        // context.
        localhostFeatureControl(app, mapOf("show_trail_reports" to "on"))
        val split = SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewer), viewer)
        // The repository and both Apollo wrappers share the one client, and the repository is
        // given the shared scope and Dispatchers.IO.
        val repository = TrailReportsRepository(split, ApolloTrailReportClient(apolloClient), scope, ApolloGraphQLClient(apolloClient), Dispatchers.IO)
        val richContent = RichContentRepository(apolloClient).apply {
            // The feature's data sets adventure_id to route-1 and suv to true; the report later
            // takes route-1 as its adventureId, and the vehicle page offers 4x4.
            pushOverviewScreen(OverviewFragmentArgs(null, listOf(mapFeature(mapOf("data:adventure_id" to "route-1", "data:suv" to true)))))
        }
        // Analytics events are dropped by a no-op use case.
        val trailReports = TrailReportsViewModel(repository, richContent, viewer, object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) = Unit
        })
        trailReports.refreshTrailReportsForRichContentPlace()
        val addReport = AddTrailReportViewModel()
        val models = listOf(trailReports, addReport, ToolbarViewModel(OfflineMapsRepository(viewer)))
        rule.activityRule.scenario.onActivity { activity ->
            val provider = ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = models.first { modelClass.isInstance(it) } as T
            })
            // Requesting each class stores these instances in the activity's ViewModelStore, so
            // later lookups of the same class on this activity return them instead of new ones.
            models.forEach { provider[it.javaClass] }
            activity.setContent { AddTrailReportV2Screen() }
        }

        // The vehicle: the trail allows 4x4s only
        rule.onNodeWithText("Add trail report").assertExists()
        rule.onNodeWithText("4x4").performClick()
        rule.onNodeWithText("Next").performClick()

        // The status: with none picked, next shows the error and stays
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Pick the trail's status to go on.").assertExists()
        // These labels become the OBSTRUCTED status, the MUD condition and HIGH traffic, as
        // checked below; each is scrolled into view before it is tapped.
        tapInList("Obstructed")
        tapInList("Mud")
        tapInList("Busy")
        rule.onNodeWithText("Next").performClick()

        // The date and time
        rule.onNodeWithText(dateFormat_option2.format(DatePickerType.FromDateBackwards(DatePickerType.today).roundedEpochMilli)).performClick()
        rule.onNodeWithText("Save").performClick()
        tapInList("Morning")
        rule.onNodeWithText("Next").performClick()

        // The description, then the photos
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Add photos").assertExists()
        val report = addReport.state.value.report
        assertEquals(TrailReportPageType.PHOTOS, addReport.state.value.currentPage)
        // The five answers are compared as one list, so a failure shows all of them together.
        assertEquals(listOf(RideType.FOUR_BY_FOUR, OffroadTrailStatus.OBSTRUCTED, setOf(BackcountryTrailCondition.MUD), TrafficLevel.HIGH, ReportPeriodOfDay.MORNING),
            listOf(report.rideType, report.trailStatus, report.conditions, report.trafficLevel, report.periodOfDay))
        assertEquals("route-1", report.adventureId)

        // Back through every page, then back from the first asks before discarding
        repeat(4) { rule.onNodeWithText("Back").performClick() }
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Discard this report?").assertExists()
        rule.onNodeWithText("Discard").performClick()
        rule.waitForIdle()
        // Discarding asks the card to return to the reports and resets the report to an empty
        // TrailReportInput.
        assertEquals(AddReportDestination.REPORTS, addReport.shouldCloseCard.value)
        assertEquals(TrailReportInput(), addReport.state.value.report)
    }

    /** Taps the choice [text] of the page's list, scrolled into view first. */
    private fun tapInList(text: String) {
        // onNode expects exactly one node with a scroll-to-node action, so the page must hold a
        // single scrollable list.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        rule.onNodeWithText(text).performClick()
    }
}
