/*
 * Holds one immutable snapshot of the add-trail-report screen state. At construction, the garage
 * rides and the generic ride-type list are filtered against offroadLegalVehiclesAllowed, so
 * copying the instance with another allowed list recomputes every derived property.
 * isStepCompleted reads step completion from reportItems.
 */
package com.galrotra.galrotra.trailreports.addtrailreport

import com.galrotra.galrotra.trailreports.ActivityType
import com.galrotra.galrotra.trailreports.PhotosDescriptionsTreatment
import com.galrotra.galrotra.trailreports.ReportSelectableItemDisplay
import com.galrotra.galrotra.trailreports.ReportType
import com.galrotra.galrotra.trailreports.RideType
import com.galrotra.galrotra.trailreports.addtrailreport.compose.DiscardDialog
import com.galrotra.galrotra.trailreports.addtrailreport.compose.getRideTypeList
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.AddTrailReportRoute
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen.AddTrailReportBaseScreenDisplay
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.galrotra.trailstatus.addtrailstatus.VehicleSelectorState

data class AddTrailReportStateDisplay(
    val baseDisplay: AddTrailReportBaseScreenDisplay,
    val reportItems: List<TrailReportItemDisplay>,
    val scrollTo: Int?,
    val submitButtonEnabled: Boolean,
    val currentScreen: AddTrailReportScreen,
    val myGarageRides: List<ReportSelectableItemDisplay>,
    val showDismissAlert: DiscardDialog?,
    val vehicleSelectorState: VehicleSelectorState,
    val currentInfoScreen: AddTrailReportInfoScreen,
    val showErrorMessage: Boolean,
    val isOffline: Boolean,
    val errorMessageText: Int?,
    val report: TrailReportInput,
    val photosDescriptions: PhotosDescriptionsTreatment,
    val bannedWordsInDescription: Set<String>?,
    val offroadLegalVehiclesAllowed: List<OffroadVehicleLegalClass>,
    val activityTypes: Set<ActivityType>,
    val reportType: ReportType,
    val showMyGarage: Boolean,
    val currentPage: AddTrailReportRoute = AddTrailReportRoute.DateTime,
    val hasInvalidFields: Boolean,
) {
    /**
     * Rides that the user has on file
     *
     * Rides without a ride type are always kept
     * */
    val allowedRidesList = myGarageRides.filter {
        offroadLegalVehiclesAllowed.contains(RideType.toOffroadVehicleLegalClass(it.rideType)) || it.rideType == null
    }

    /**
     * List of ride types allowed for a user
     * */
    val allowedGenericRides = getRideTypeList().filter {
        // Each generic entry's key is turned into a RideType and then into a legal class before
        // the membership check, so an empty allowed list leaves no generic rides.
        offroadLegalVehiclesAllowed.contains(RideType.toOffroadVehicleLegalClass(RideType.fromKey(it.key)))
    }

    /**
     * False for an empty allowed list as well as for two or more classes.
     */
    val singleVehicleAllowed = offroadLegalVehiclesAllowed.size == 1

    // The first allowed RideType; meaningful when singleVehicleAllowed is true
    val allowedRideType = RideType.fromOffroadVehicleLegalClass(offroadLegalVehiclesAllowed.firstOrNull())

    /**
     * Counts the garage rides the allowedRidesList filter dropped: with 5 garage rides of which 3
     * are allowed, this gives 2.
     */
    val totalRidesAllowed = myGarageRides.size - allowedRidesList.size

    /**
     * Uses only the first report item with a matching action type, and returns false when no item
     * matches.
     */
    fun isStepCompleted(actionType: AddTrailReportActionType) = reportItems.firstOrNull { it.actionType == actionType }?.isCompleted == true
}
