package com.galrotra.galrotra.trailreports.addtrailreport

import androidx.annotation.StringRes

/**
 * One step of the trail report form: its title, whether it must be answered, whether the user can
 * answer it yet, whether they did, and whether answering it moves the form on to the next step.
 */
data class TrailReportItemDisplay(
    val actionType: AddTrailReportActionType,
    @StringRes val title: Int,
    val isRequired: Boolean = false,
    val isEnabled: Boolean = false,
    val isCompleted: Boolean = false,
    val scrollToNext: Boolean = false,
)
