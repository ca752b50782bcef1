package com.galrotra.galrotra.trailreports.addtrailreport

/** The discard dialog's answers, which the trail report screens send. */
sealed class AddTrailReportUIEvent {
    data object DialogConfirmClicked : AddTrailReportUIEvent()
    data object DialogCancelClicked : AddTrailReportUIEvent()
    data object DialogCancelAndBypassDiscardClicked : AddTrailReportUIEvent()
}
