package com.galrotra.galrotra.trailreports.addtrailreport

import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.TrailReportNavigationAction

/** What the user does on the trail report screens: the discard dialog's answers and the answers of the steps. */
sealed class AddTrailReportUIEvent {
    data object DialogConfirmClicked : AddTrailReportUIEvent()
    data object DialogCancelClicked : AddTrailReportUIEvent()
    data object DialogCancelAndBypassDiscardClicked : AddTrailReportUIEvent()
    data class DatePicked(val date: String) : AddTrailReportUIEvent()
    data class TimeSelected(val time: String) : AddTrailReportUIEvent()
    data class DescriptionUpdated(val description: String) : AddTrailReportUIEvent()
    data class NavigationClicked(val action: TrailReportNavigationAction) : AddTrailReportUIEvent()
}
