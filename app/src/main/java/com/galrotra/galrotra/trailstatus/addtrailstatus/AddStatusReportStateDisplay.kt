package com.galrotra.galrotra.trailstatus.addtrailstatus

import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.AddTrailStatusAuthorDisplay
import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.RideDisplayItem

/**
 * vehicleSelectorState tells the form whether the vehicle step offers the garage rides or, with
 * none to pick, the ride types.
 */
data class AddStatusReportStateDisplay(
    val reportItems: List<StatusReportItemDisplay>,
    val scrollTo: Int?,
    val submitButtonEnabled: Boolean,
    val currentScreen: AddStatusReportScreen,
    val myGarageRides: List<RideDisplayItem>,
    val showDismissAlert: Boolean,
    val authorDisplay: AddTrailStatusAuthorDisplay?,
    val vehicleSelectorState: VehicleSelectorState,
    val currentInfoScreen: AddStatusInfoScreen,
)
