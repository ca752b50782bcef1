/*
 * Drives one AddTrailReportViewModel only through handleAddTrailReportEvents and reads the outcome
 * from state.value.toDisplay() and shouldCloseCard. Each test gets a fresh view model, started
 * with initializeState and given a place. The first test covers a blocked Next, answers, the
 * discard dialog's cancel and confirm, and a reset. The second checks that the bypass cancel lets
 * back close the flow without asking.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportViewModel
import com.galrotra.galrotra.trailreports.addtrailreport.compose.DiscardDialog
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.AddTrailReportRoute
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.TrailReportNavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The add-trail-report flow as its screen drives it: answers, the footer's buttons and the discard dialog. */
@RunWith(RobolectricTestRunner::class)
class AddTrailReportViewModelTest {
    /**
     * JUnit builds a new test instance for each test, so every test starts from this freshly
     * initialized view model.
     */
    private val viewModel = AddTrailReportViewModel().apply {
        initializeState()
        updateReportWithRichContentPlace(RichContentPlace(name = "Rubicon", adventureId = "trail-1"))
    }

    private fun event(event: AddTrailReportUIEvent) = viewModel.handleAddTrailReportEvents(event)

    @Test
    fun `a page left unanswered can't be passed, answers go into the report, and going back from the first page asks to discard`() {
        // Next on the vehicle page with no vehicle keeps the page and flags invalid fields.
        event(AddTrailReportUIEvent.NavigationClicked(TrailReportNavigationAction.NEXT))
        var display = viewModel.state.value.toDisplay()
        assertEquals(AddTrailReportRoute.VehicleSelect, display.currentPage)
        assertTrue(display.hasInvalidFields)

        // Answers for later pages are accepted while the first page is showing.
        event(AddTrailReportUIEvent.DatePicked("2024-05-02"))
        event(AddTrailReportUIEvent.DescriptionUpdated("Deep mud past the gate"))
        assertEquals("2024-05-02", viewModel.state.value.report.observedDate)
        assertEquals("Deep mud past the gate", viewModel.state.value.report.description)

        // Back from the first page opens the discard dialog; its cancel closes the dialog and
        // leaves shouldCloseCard null.
        event(AddTrailReportUIEvent.NavigationClicked(TrailReportNavigationAction.PREV))
        assertEquals(DiscardDialog.DISCARD_SUBMISSION, viewModel.state.value.toDisplay().showDismissAlert)
        event(AddTrailReportUIEvent.DialogCancelClicked)
        assertNull(viewModel.state.value.toDisplay().showDismissAlert)
        assertNull(viewModel.shouldCloseCard.value)

        event(AddTrailReportUIEvent.NavigationClicked(TrailReportNavigationAction.PREV))
        // Confirming sends the card back to the reports.
        event(AddTrailReportUIEvent.DialogConfirmClicked)
        assertEquals(AddReportDestination.REPORTS, viewModel.shouldCloseCard.value)

        // Opened again, the flow starts with an empty form
        viewModel.initializeState()
        assertNull(viewModel.shouldCloseCard.value)
        assertNull(viewModel.state.value.report.adventureId)
        assertFalse(viewModel.state.value.toDisplay().hasInvalidFields)
    }

    @Test
    fun `after the limit error's cancel, going back closes the flow with no dialog`() {
        // After this event, back closes the flow straight away, where the first page's PREV would
        // otherwise open the discard dialog.
        event(AddTrailReportUIEvent.DialogCancelAndBypassDiscardClicked)
        event(AddTrailReportUIEvent.NavigationClicked(TrailReportNavigationAction.PREV))
        assertNull(viewModel.state.value.toDisplay().showDismissAlert)
        assertEquals(AddReportDestination.REPORTS, viewModel.shouldCloseCard.value)
    }
}
