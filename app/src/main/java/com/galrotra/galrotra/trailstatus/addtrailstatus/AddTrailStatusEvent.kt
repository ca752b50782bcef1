/*
 * Defines a closed set of events: singleton objects for actions without data, and data classes
 * carrying a picked date, a selected item key with its selector type, a vehicle, an info action
 * type or a rating.
 */
package com.galrotra.galrotra.trailstatus.addtrailstatus

import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.AddStatusSelectorType

/**
 * Being sealed, a when over these events can cover every case without an else branch.
 */
sealed class AddTrailStatusEvent {
    object CloseBottomSheet: AddTrailStatusEvent()
    object CloseButtonClicked: AddTrailStatusEvent()
    object SubmitClicked: AddTrailStatusEvent()
    object DoneClicked: AddTrailStatusEvent()
    object DialogCancelClicked: AddTrailStatusEvent()
    object DialogConfirmClicked: AddTrailStatusEvent()
    data class DatePicked(val date: String): AddTrailStatusEvent()
    data class ItemSelected(val type: AddStatusSelectorType, val itemKey: String) : AddTrailStatusEvent()
    data class MyGarageVehicleSelected(val selectedVehicle: String) : AddTrailStatusEvent()
    data class InfoButtonClicked(val actionType: AddStatusReportActionType) : AddTrailStatusEvent()
    data class RatingSelected(val rating: Int, val isInitialState: Boolean) : AddTrailStatusEvent()
}
