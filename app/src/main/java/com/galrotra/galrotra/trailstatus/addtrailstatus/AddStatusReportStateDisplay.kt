package com.galrotra.galrotra.trailstatus.addtrailstatus

import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.AddTrailStatusAuthorDisplay
import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.RideDisplayItem

/**
 * vehicleSelectorState is private, so only this class reads it, though it still takes part in
 * equals, hashCode and copy.
 */
data class AddStatusReportStateDisplay(
    val reportItems: List<StatusReportItemDisplay>,
    val scrollTo: Int?,
    val submitButtonEnabled: Boolean,
    val currentScreen: AddStatusReportScreen,
    val myGarageRides: List<RideDisplayItem>,
    val showDismissAlert: Boolean,
    val authorDisplay: AddTrailStatusAuthorDisplay?,
    private val vehicleSelectorState: VehicleSelectorState,
    val currentInfoScreen: AddStatusInfoScreen,
)
