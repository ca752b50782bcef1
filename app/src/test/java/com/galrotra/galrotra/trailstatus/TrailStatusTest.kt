/*
 * Covers trail status from two sides: pure state transforms that turn status and report-form state
 * into display models, and Compose screens rendered on MainActivity. The report form advances
 * through withAction calls keyed by action type, garage rides enter through withRidesState, and
 * toDisplay derives submit enablement, scroll target and step items from the result. One test
 * wires TrailStatusViewModel to a RichContentRepository and a flag-controlled
 * TrailStatusRepository, pushes overview screens and waits on the main looper for the tab flag and
 * state to follow. The screen tests render a fixed display and record the events the screen emits.
 */
package com.galrotra.galrotra.trailstatus

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesResponseState
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.trailreports.RideType
import com.galrotra.galrotra.trailreports.addtrailreport.compose.InfoCardListener
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportActionType
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddStatusReportScreen
import com.galrotra.galrotra.trailstatus.addtrailstatus.AddTrailStatusEvent
import com.galrotra.galrotra.trailstatus.addtrailstatus.StatusReportActionData
import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.AddStatusSelectorType
import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.AddTrailStatusScreen
import com.galrotra.galrotra.trailstatus.addtrailstatus.initialStatusReportState
import com.galrotra.supergraph.GetRidesQuery
import com.galrotra.supergraph.fragment.RideModel
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.mapFeature
import com.galrotra.testing.richContentPlace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Trail status: reading a trail's status into what its card shows, and adding a status report
 * through the form's steps.
 */
@RunWith(RobolectricTestRunner::class)
class TrailStatusTest {

    @Test
    fun `a trail's status reads as its banner and reports, a report with no status as open`() {
        val reporter = Reporter("u-1", "Sam", "https://example.com/sam.png", isCurrentUser = true)
        // Built by chaining with-calls: a SEASONAL banner three days old, and two reports by the
        // same reporter, the second with no access value and a ride with no details.
        val state = initialTrailStatusState()
            .withTrailStatusBanner(TrailStatusBanner(daysAgo = 3, access = "SEASONAL"))
            .withReports(
                listOf(
                    TrailStatusConditionReport("r-1", "2024-05-01", reporter, "TEMPORARY", Ride("ride-1", "Honda", "CRF", "2020", null)),
                    TrailStatusConditionReport("r-2", "2024-04-20", reporter, null, Ride("ride-2", null, null, null, null)),
                ),
            )

        val banner = state.trailStatusBanner!!.toDisplay()
        // The banner's access string maps to the matching TrailStatusAccess status, and daysAgo
        // passes through.
        assertEquals(TrailStatusAccess.SEASONAL.status, banner.status)
        assertEquals(3, banner.daysAgo)
        val reports = state.reports!!.toDisplay()
        // The report with null access displays as OPEN.
        assertEquals(listOf(TrailStatusAccess.TEMPORARY.status, TrailStatusAccess.OPEN.status), reports.map { it.status })
        // The ride's year comes first, then make and model, joined by spaces; the first report's
        // ride gives its year 2020 followed by the make and the model.
        assertEquals("2020 Honda CRF", reports.first().reporterRide)
        // The overview display carries the same report list unchanged.
        assertEquals(reports, reports.toOverviewDisplay().reports)
    }

    @Test
    fun `a status report is filled in step by step, the garage's rides offered for the vehicle`() {
        var state = initialStatusReportState()
        // A fresh form has nothing chosen, so submit is disabled.
        assertFalse(state.toDisplay().submitButtonEnabled)

        // A garage ride wrapped in the query's Ride type; its single photo supplies the image url
        // the vehicle step offers.
        val ride = GetRidesQuery.Ride(
            "Ride",
            RideModel("ride-7", "Red", "Honda", "CRF", 2021, null, null, emptyList(), null, listOf(RideModel.Photo("p", "https://example.com/p.jpg", 0))),
        )
        state = state.withRidesState(FetchMyGarageRidesResponseState.asSuccess(listOf(ride)))
        assertEquals("https://example.com/p.jpg", state.toDisplay().myGarageRides.single().imageUrl)

        // Date, vehicle and status are chosen in that order.
        state = state.withAction(AddStatusReportActionType.SELECT_DATE, StatusReportActionData.ObservedDate("2024-05-02"))
            .withAction(AddStatusReportActionType.SELECT_VEHICLE, StatusReportActionData.MyGarageVehicle("ride-7"))
            .withAction(AddStatusReportActionType.SELECT_STATUS, StatusReportActionData.Status("PERMANENT"))
        val display = state.toDisplay()
        // With those steps filled in, submit is enabled, scrollTo is 3 and the last report item
        // shows its side bar.
        assertTrue(display.submitButtonEnabled)
        assertEquals(3, display.scrollTo)
        assertTrue(display.reportItems.last().showSideBar)
        assertEquals("2024-05-02", state.report.observedDate)
        assertEquals("ride-7", state.report.rideId)
        // A PERMANENT status gives isOpen false and AccessScheduleType.PERMANENT.
        assertEquals(false, state.report.isOpen)
        assertEquals(AccessScheduleType.PERMANENT, state.report.accessScheduleType)

        // A status with none given reads as open; the last step leaves nothing to scroll to.
        state = state.withAction(AddStatusReportActionType.SELECT_RATING, StatusReportActionData.Status(null))
        assertEquals(true, state.report.isOpen)
        assertNull(state.report.accessScheduleType)
        assertNull(state.toDisplay().scrollTo)
        // A successful submission moves the form to the THANK_YOU screen.
        assertEquals(AddStatusReportScreen.THANK_YOU, state.withSuccessfulSubmission().currentScreen)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun `a trail's overview opens its status tab when trail status is on, with the card's banner and reports`() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Written before SplitSDKProvider is built, so the view model can show the status tab.
        localhostFeatureControl(app, mapOf("show_trail_status" to "on"))
        val viewer = ViewerRepository_Factory.newInstance(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        val split = SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewer), viewer)
        val richContent = RichContentRepository(ApolloClient.Builder().serverUrl("http://127.0.0.1:9/graphql").build())
        val viewModel = TrailStatusViewModel(TrailStatusRepository(split, CoroutineScope(Dispatchers.IO)), richContent)

        // A feature with no rich content place opens no status
        richContent.pushOverviewScreen(OverviewFragmentArgs(null, listOf(mapFeature(mapOf("data:adventure_id" to "t-0")))))
        // A fixed 200 ms wait gives the view model time to react before checking it took no
        // adventure id.
        awaitOnMainLooper { kotlinx.coroutines.delay(200) }
        assertNull(viewModel.adventureId.value)

        // This time the overview args carry a rich content place for t-1, so the view model takes
        // up that trail.
        richContent.pushOverviewScreen(
            OverviewFragmentArgs(null, listOf(mapFeature(mapOf("data:adventure_id" to "t-1"))), richContentPlaceModelFromTiles = richContentPlace("t-1")),
        )
        assertTrue(awaitOnMainLooper { viewModel.showTrailStatusTab.first { it } })
        assertEquals("t-1", viewModel.adventureId.value)
        val state = awaitOnMainLooper { viewModel.state.first { it.trailStatusBanner != null } }
        // For this place the banner reads OPEN and the reports are an empty list.
        assertEquals(TrailStatusAccess.OPEN.status, state.trailStatusBanner!!.toDisplay().status)
        assertEquals(emptyList<TrailStatusConditionReport>(), state.reports)

        viewModel.resetTrailStatus()
        // resetTrailStatus turns the tab flag back to false.
        assertFalse(awaitOnMainLooper { viewModel.showTrailStatusTab.first { !it } })
    }

    @Test
    fun `the add-status sheet submits its form, then says done and asks before discarding`() {
        val events = mutableListOf<AddTrailStatusEvent>()
        // A date and a TEMPORARY status are enough for the Submit button used below.
        var state = initialStatusReportState()
            .withAction(AddStatusReportActionType.SELECT_DATE, StatusReportActionData.ObservedDate("2024-05-02"))
            .withAction(AddStatusReportActionType.SELECT_STATUS, StatusReportActionData.Status("TEMPORARY"))
        // The screen gets a snapshot display and a lambda that records events; it does not change
        // state by itself.
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent { AddTrailStatusScreen(state.toDisplay(), { events += it }, object : InfoCardListener {}) }
        }
        rule.onNodeWithText("Add trail status").assertExists()
        rule.onNodeWithText("Submit").performClick()
        assertEquals(AddTrailStatusEvent.SubmitClicked, events.last())

        // After success the display is rebuilt with the dismiss alert forced on, so both the
        // thank-you text and the Discard confirmation are present.
        state = state.withSuccessfulSubmission()
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent { AddTrailStatusScreen(state.toDisplay().copy(showDismissAlert = true), { events += it }, object : InfoCardListener {}) }
        }
        rule.onNodeWithText("Thanks for your report").assertExists()
        rule.onNodeWithText("Discard").performClick()
        assertEquals(AddTrailStatusEvent.DialogConfirmClicked, events.last())
    }

    @Test
    fun `a status report that can't go out while offline is kept and thanked for`() {
        val state = initialStatusReportState()
            .withAction(AddStatusReportActionType.SELECT_DATE, StatusReportActionData.ObservedDate("2024-05-02"))
            .withAction(AddStatusReportActionType.SELECT_STATUS, StatusReportActionData.Status("TEMPORARY"))
            .withOfflineSubmission()
        // withOfflineSubmission moves the form to the OFFLINE screen, which still thanks the user
        // but has no Submit button.
        assertEquals(AddStatusReportScreen.OFFLINE, state.currentScreen)
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent { AddTrailStatusScreen(state.toDisplay(), {}, object : InfoCardListener {}) }
        }
        rule.onNodeWithText("Thanks for your report").assertExists()
        rule.onNodeWithText("Submit").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "h1000dp") // The form shows the vehicle step's choices at once
    fun `with no garage rides to pick, the vehicle step offers the ride types`() {
        val events = mutableListOf<AddTrailStatusEvent>()
        // An offline rides result with an empty list leaves no garage ride to pick.
        val display = initialStatusReportState().withRidesState(FetchMyGarageRidesResponseState.asOffline(emptyList())).toDisplay()
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent { AddTrailStatusScreen(display.copy(reportItems = display.reportItems.map { it.copy(isEnabled = true) }), { events += it }, object : InfoCardListener {}) }
        }
        rule.onNodeWithText("Dirt bike").performClick()
        // The Dirt bike choice reports a VEHICLE selection carrying RideType.MOTORCYCLE's name.
        assertEquals(AddTrailStatusEvent.ItemSelected(AddStatusSelectorType.VEHICLE, RideType.MOTORCYCLE.name), events.last())
    }
}
