/*
 * Events the report screens send to AddTrailReportViewModel.handleAddTrailReportEvents. Each
 * step's answer becomes a TrailReportActionData for its step, and the dialog and footer events
 * change the page or close the flow.
 */
package com.galrotra.galrotra.trailreports.addtrailreport

import com.galrotra.galrotra.trailreports.AddTrailReportSelectorType
import com.galrotra.galrotra.trailreports.ReportChipItem
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportSelectorItemDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.TrailReportNavigationAction

/** What the user does on the trail report screens: the discard dialog's answers and the answers of the steps (vehicle, status, conditions, traffic, dates, description, photos). */
sealed class AddTrailReportUIEvent {
    /**
     * Hides the dialog and closes the flow toward the reports list.
     */
    data object DialogConfirmClicked : AddTrailReportUIEvent()
    data object DialogCancelClicked : AddTrailReportUIEvent()
    /**
     * Hides the dialog and lets a later back on the first page close the flow without asking
     * again.
     */
    data object DialogCancelAndBypassDiscardClicked : AddTrailReportUIEvent()
    data class DatePicked(val date: String) : AddTrailReportUIEvent()
    /**
     * Answers the date step, not a step of its own; the time is a ReportPeriodOfDay name.
     */
    data class TimeSelected(val time: String) : AddTrailReportUIEvent()
    data class DescriptionUpdated(val description: String) : AddTrailReportUIEvent()
    data class NavigationClicked(val action: TrailReportNavigationAction) : AddTrailReportUIEvent()
    data class ItemSelected(val type: AddTrailReportSelectorType, val item: AddTrailReportSelectorItemDisplay) : AddTrailReportUIEvent()
    /**
     * Answers the status step, not the date step.
     */
    data class ReopenDatePicked(val date: String) : AddTrailReportUIEvent()
    /**
     * For the traffic step only the first item counts, as a TrafficLevel; other steps take the
     * whole set as their conditions.
     */
    data class ChipsSelected(val actionType: AddTrailReportActionType, val items: Set<ReportChipItem>) : AddTrailReportUIEvent()
    /**
     * Added to the photos already picked, each URI filling both fields of a ReportPhoto.
     */
    data class PhotosPicked(val uris: List<String>) : AddTrailReportUIEvent()
}
