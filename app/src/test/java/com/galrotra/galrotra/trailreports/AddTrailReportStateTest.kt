/*
 * Checks the add-report state both as plain values and as rendered pages. The first test builds an
 * AddTrailReportState from a place and a list of garage rides. It then feeds the state actions and
 * page changes one at a time and reads the result through toDisplay(), canNavigateNext() and the
 * report it holds. Each with-call's result is reassigned to state, and some checks rely on the
 * call returning a new state rather than changing the old one. The second test renders the
 * date-and-time and description screens from toDisplay() inside MainActivity, collects the UI
 * events their callback sends, and checks the last one after each interaction.
 */
package com.galrotra.galrotra.trailreports

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesResponseState
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportActionType
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportState
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.galrotra.trailreports.addtrailreport.TrailReportActionData
import com.galrotra.galrotra.trailreports.addtrailreport.compose.DiscardDialog
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.AddTrailReportRoute
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.TrailReportPageType
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen.AddTrailReportDescriptionScreen
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen.TrailReportDateTimeScreen
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.galrotra.trailstatus.addtrailstatus.VehicleSelectorState
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.supergraph.GetRidesQuery
import com.galrotra.supergraph.fragment.RideModel
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.testing.richContentPlace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Adding a trail report through its steps: the vehicle from the user's garage, the trail's status,
 * the date, a description and photos, page by page, with the discard dialog; and the date and
 * time and description pages.
 */
@RunWith(RobolectricTestRunner::class)
class AddTrailReportStateTest {
    /**
     * Wraps a RideModel with the given id and legal class in a GetRidesQuery.Ride; all its other
     * fields are fixed, so two rides built here differ only in id and legal class.
     */
    private fun ride(id: String, legalClass: OffroadVehicleLegalClass) =
        GetRidesQuery.Ride("Ride", RideModel(id, null, "Honda", "CRF", 2021, null, legalClass, emptyList(), null, null))

    @Test
    fun `a report is made step by step, and a report with no status can't go on or be sent`() {
        // The place's model marks dirtBike true and suv false and lists only the DIRTBIKE
        // activity; the checks on offered rides and activity types below follow from this place.
        val place = RichContentPlace(
            name = "Rubicon",
            adventureId = "trail-1",
            placeModel = richContentPlace("trail-1", """"dirtBike":true,"suv":false"""),
            activities = listOf(VariantConfigContract.ActivityType.DIRTBIKE),
        )
        // The rides arrive as r-2 (UTV) then r-1 (motorcycle), so the single-entry list checked
        // below shows a ride dropped, not just reordered.
        var state = AddTrailReportState(report = TrailReportInput(), photosDescriptions = PhotosDescriptionsTreatment.OFF)
            .withRichContentPlace(place)
            .withRidesState(FetchMyGarageRidesResponseState.asSuccess(listOf(ride("r-2", OffroadVehicleLegalClass.UTV), ride("r-1", OffroadVehicleLegalClass.MOTORCYCLE))))
        var display = state.toDisplay()
        // Attaching the place copies its adventureId into the report.
        assertEquals("trail-1", state.report.adventureId)
        assertEquals(VehicleSelectorState.MY_GARAGE, display.vehicleSelectorState)
        // Only the garage ride the trail allows is offered
        assertEquals(listOf("r-1"), display.allowedRidesList.map { it.key })
        // A place with only the DIRTBIKE activity yields just the MOTORIZED activity type.
        assertEquals(setOf(ActivityType.MOTORIZED), display.activityTypes)
        assertEquals(AddTrailReportRoute.VehicleSelect, display.currentPage)
        // On the first page the back button reads cancel, since there is no earlier page to return
        // to.
        assertEquals(R.string.cancel, display.baseDisplay.prevButton.buttonTextRes)
        // No vehicle is chosen yet, so the first page can't be passed.
        assertFalse(state.canNavigateNext())

        state = state.withAction(AddTrailReportActionType.SELECT_VEHICLE, TrailReportActionData.MyGarageVehicle("r-1", RideType.MOTORCYCLE))
            .withCurrentPage(TrailReportPageType.TRAIL_STATUS)
        // Checked on a copy set back to the vehicle page; state itself stays on the status page,
        // and the next check depends on that.
        assertTrue(state.withCurrentPage(TrailReportPageType.VEHICLE_SELECT).canNavigateNext())
        // No status yet: the status page can't be left and the report can't be sent
        assertFalse(state.canNavigateNext())
        assertFalse(state.toDisplay().submitButtonEnabled)

        // Picking TEMPORARY sets both trailStatus and trailOpen, the latter to false; with no date
        // yet, submit stays off.
        state = state.withAction(AddTrailReportActionType.SELECT_STATUS, TrailReportActionData.TrailStatus("TEMPORARY"))
        assertTrue(state.canNavigateNext())
        assertEquals(OffroadTrailStatus.TEMPORARY, state.report.trailStatus)
        assertEquals(false, state.report.trailOpen)
        assertFalse(state.toDisplay().submitButtonEnabled)
        // A closure's reopen date stays when its status is picked again
        state = state.withAction(AddTrailReportActionType.SELECT_STATUS, TrailReportActionData.ReopenDate("2024-06-01"))
            .withAction(AddTrailReportActionType.SELECT_STATUS, TrailReportActionData.TrailStatus("TEMPORARY"))
        assertEquals("2024-06-01", state.report.reopenDate)

        // Date and time are two separate SELECT_DATE actions, one filling observedDate and the
        // other periodOfDay; after both, with vehicle and status already set, submit turns on.
        state = state.withCurrentPage(TrailReportPageType.DATE_TIME)
            .withAction(AddTrailReportActionType.SELECT_DATE, TrailReportActionData.ObservedDate("2024-05-02"))
            .withAction(AddTrailReportActionType.SELECT_DATE, TrailReportActionData.Time("MORNING"))
        assertEquals("2024-05-02", state.report.observedDate)
        assertEquals(ReportPeriodOfDay.MORNING, state.report.periodOfDay)
        assertTrue(state.toDisplay().submitButtonEnabled)
        // On the date-and-time page the test expects progress at one half, within 0.001.
        assertEquals(0.5f, state.toDisplay().baseDisplay.progress, 0.001f)

        // A description with banned words holds the report back until it is mended
        state = state.withCurrentPage(TrailReportPageType.DESCRIPTION)
            .withAction(AddTrailReportActionType.ADD_DESCRIPTION, TrailReportActionData.Description("darn mud", setOf("darn")))
        assertFalse(state.canNavigateNext())
        assertFalse(state.toDisplay().submitButtonEnabled)
        state = state.withAction(AddTrailReportActionType.ADD_DESCRIPTION, TrailReportActionData.Description("Deep mud past the gate"))
        assertTrue(state.canNavigateNext())

        // On the photos page, with every earlier answer in place, submit is enabled and the next
        // button switches to the submit label.
        state = state.withCurrentPage(TrailReportPageType.PHOTOS)
            .withAction(AddTrailReportActionType.ADD_PHOTOS, TrailReportActionData.Photos(listOf(ReportPhoto("p-1", "https://photos/a/upload/v1/x.jpg"))))
        display = state.toDisplay()
        assertTrue(display.submitButtonEnabled)
        assertEquals(R.string.trail_report_submit, display.baseDisplay.nextButton.buttonTextRes)
        assertEquals(AddTrailReportRoute.Photos, display.currentPage)
        assertEquals("Deep mud past the gate", display.report.description)
        // There is no id until a submission succeeds; withSuccessfulSubmission stores the id it is
        // given.
        assertNull(state.submittedReportId)

        // Closing asks first; a sent report keeps its id
        assertEquals(DiscardDialog.DISCARD_SUBMISSION, state.withDismissAlert(DiscardDialog.DISCARD_SUBMISSION).toDisplay().showDismissAlert)
        assertEquals("rep-9", state.withSuccessfulSubmission("rep-9").submittedReportId)
    }

    /**
     * Launches MainActivity for the second test; each setContent below replaces the activity's
     * content with a single screen.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun `the date and time and description pages send the user's answers, and name banned words`() {
        val events = mutableListOf<AddTrailReportUIEvent>()
        // Only the place is set, so the pages are shown with an otherwise empty report.
        val state = AddTrailReportState(report = TrailReportInput(), photosDescriptions = PhotosDescriptionsTreatment.OFF)
            .withRichContentPlace(RichContentPlace(name = "Rubicon", adventureId = "trail-1"))
        // onActivity runs the block on the activity's main thread, where setContent is called.
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent { TrailReportDateTimeScreen(state.toDisplay(), { events += it }) }
        }
        // The visible label Morning is sent as the value MORNING, the same name the first test
        // maps to ReportPeriodOfDay.MORNING.
        rule.onNodeWithText("Morning").performClick()
        assertEquals(AddTrailReportUIEvent.TimeSelected("MORNING"), events.last())

        // A state holding a banned word, so the description screen opens with its warning shown.
        val banned = state.withAction(AddTrailReportActionType.ADD_DESCRIPTION, TrailReportActionData.Description("darn", setOf("darn")))
        rule.activityRule.scenario.onActivity { activity ->
            activity.setContent { AddTrailReportDescriptionScreen(banned.toDisplay(), { events += it }) }
        }
        rule.onNodeWithText("Please remove these words").assertExists()
        // The field is found by its Description label, and its whole text is replaced.
        rule.onNodeWithText("Description").performTextReplacement("Deep mud")
        // The description is handed on once the user has stopped typing a while
        rule.mainClock.advanceTimeBy(1_000)
        rule.waitForIdle()
        assertEquals(AddTrailReportUIEvent.DescriptionUpdated("Deep mud"), events.last())
    }
}
