/*
 * Actions the My Garage UI reports to its owner through the screen's event callback.
 */
package com.galrotra.galrotra.mygarage.ui

sealed class MyGarageUiEvent {
    /**
     * Sent whenever the sheet moves to Hidden.
     */
    object CloseBottomSheet : MyGarageUiEvent()
    data class DeleteRideConfirmed(val rideId: String) : MyGarageUiEvent()
    data class VehicleDetailsSelected(val rideId: String?) : MyGarageUiEvent()
    data class VehicleFilterChecked(val rideId: String?) : MyGarageUiEvent()
    object SystemBackButtonPressed : MyGarageUiEvent()

    object RefreshGarageStarted : MyGarageUiEvent()

}
