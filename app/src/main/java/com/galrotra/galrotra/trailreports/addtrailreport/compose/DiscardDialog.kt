/*
 * Sets up two dialogs, each bundling title and button string resources with the
 * AddTrailReportUIEvent that each button sends. Both confirm with DialogConfirmClicked and a
 * discard label, so they differ only in title, dismiss label and dismiss event.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent

enum class DiscardDialog(
    val title: Int,
    val confirmButton: Int,
    val dismissButton: Int,
    val confirmEvent: AddTrailReportUIEvent,
    val dismissEvent: AddTrailReportUIEvent
) {
    DISCARD_SUBMISSION(
        title = R.string.add_trail_report_dialog_title,
        confirmButton = R.string.common_discard,
        dismissButton = R.string.add_trail_report_dialog_continue,
        confirmEvent = AddTrailReportUIEvent.DialogConfirmClicked,
        dismissEvent = AddTrailReportUIEvent.DialogCancelClicked
    ),
    /**
     * Dismissing sends DialogCancelAndBypassDiscardClicked rather than DialogCancelClicked, so its
     * handler can treat this cancel differently from a cancel in the discard prompt.
     */
    SUBMISSION_LIMIT_ERROR(
        title = R.string.add_trail_report_limit_error,
        confirmButton = R.string.common_discard,
        dismissButton = R.string.common_cancel,
        confirmEvent = AddTrailReportUIEvent.DialogConfirmClicked,
        dismissEvent = AddTrailReportUIEvent.DialogCancelAndBypassDiscardClicked
    )
}
