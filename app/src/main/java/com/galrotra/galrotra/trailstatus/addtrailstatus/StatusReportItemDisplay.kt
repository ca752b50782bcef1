package com.galrotra.galrotra.trailstatus.addtrailstatus

import androidx.annotation.StringRes

/**
 * One step of the add-status form: its title and description, whether it can be used yet, whether
 * it is required, whether the user gave it a value, and whether it is the step the side bar marks.
 */
data class StatusReportItemDisplay(
    val actionType: AddStatusReportActionType,
    val isEnabled: Boolean,
    @StringRes val title: Int,
    @StringRes val description: Int? = null,
    val isLoading: Boolean = false,
    val isRequired: Boolean = false,
    val hasValueAssigned: Boolean = false,
    val showSideBar: Boolean = false,
    val showHelpButton: Boolean = false,
) {
    fun isCompleted() = hasValueAssigned
}
