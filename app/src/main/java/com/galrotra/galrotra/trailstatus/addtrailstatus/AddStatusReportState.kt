/*
 * Holds the add-trail-status form as an immutable state, and each user step replaces it with a
 * modified copy. initialStatusReportState builds the starting state from a fixed list of four
 * steps and a blank TrailStatusReport. withAction then marks a step done, moves the side bar and
 * scroll target on, rechecks whether submit is allowed and records the chosen value in the report.
 * The other with methods swap the screen, the dismiss alert, the author name, the info screen and
 * the garage loading state. toDisplay hands the UI a flat snapshot that leaves out the report and
 * the required count.
 */
package com.galrotra.galrotra.trailstatus.addtrailstatus

import com.galrotra.galrotra.trailstatus.TrailStatusAccess
import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.AddTrailStatusAuthorDisplay
import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.RideDisplayItem
import com.galrotra.galrotra.account.usecases.UserAccountInfo
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesResponseState
import com.galrotra.supergraph.GetRidesQuery
import galrotra.hunt.R

/**
 * Private fields are readable from outside only through toDisplay, and every change goes through
 * copy, so a caller must keep the returned instance.
 */
internal data class AddStatusReportState(
    private val submitButtonEnabled: Boolean = false,
    val reportItems: List<StatusReportItemDisplay>,
    // my garage
    private val myGarageRides: List<RideDisplayItem> = emptyList(),
    private val vehicleSelectionState: VehicleSelectorState = VehicleSelectorState.NOT_INITIALIZED,
    val report: TrailStatusReport,
    private val requiredItems: Int,
    // Index of the report item to scroll to, or null.
    private val scrollTo: Int? = 0,
    val currentScreen: AddStatusReportScreen = AddStatusReportScreen.FORM,
    private val showDismissAlert: Boolean = false,
    private val authorDisplay: AddTrailStatusAuthorDisplay? = null,
    val currentInfoScreen: AddStatusInfoScreen = AddStatusInfoScreen.HIDDEN,
) {

    fun toDisplay() = AddStatusReportStateDisplay(
        currentScreen = currentScreen,
        submitButtonEnabled = submitButtonEnabled,
        reportItems = reportItems,
        scrollTo = scrollTo,
        myGarageRides = myGarageRides,
        showDismissAlert = showDismissAlert,
        authorDisplay = authorDisplay,
        vehicleSelectorState = vehicleSelectionState,
        currentInfoScreen = currentInfoScreen,
    )

    /**
     * Expects actionType to match an item in reportItems, because the found index is used without
     * a check. For example, completing SELECT_VEHICLE at index 1 of four marks it assigned, shows
     * the side bar on index 2 and sets scrollTo to 2. Completing the rating at index 3 shows the
     * side bar on index 3 again and sets scrollTo to null.
     */
    fun withAction(actionType: AddStatusReportActionType, actionData: StatusReportActionData): AddStatusReportState {
        // Works on a new list, so the shared starting list is never modified here.
        val items = reportItems.toMutableList()
        val completedIndex = items.indexOfFirst {
            it.actionType == actionType
        }
        items[completedIndex] = items[completedIndex].copy(
            hasValueAssigned = true,
        )

        // The last item stays the active one; otherwise the following item becomes active.
        val isLast = completedIndex == items.lastIndex
        val nextIndex = if (isLast) completedIndex else completedIndex + 1
        items[nextIndex] = items[nextIndex].copy(
            showSideBar = true,
        )
        val scrollTo: Int? = if (isLast) null else completedIndex + 1

        // Submit unlocks once the number of completed items reaches requiredItems, and isCompleted
        // decides what counts as completed.
        val submitEnabled = items.filter { it.isCompleted() }.size >= requiredItems
        // Data types not listed here leave the report as it was, though the item is still marked
        // assigned above.
        val newReport = when (actionData) {
            is StatusReportActionData.ObservedDate -> report.copy(
                observedDate = actionData.date,
            )
            is StatusReportActionData.Status -> {
                // A status is split into the open flag and the schedule type that
                // TrailStatusAccess derives from it.
                TrailStatusAccess.fromAccessScheduleType(actionData.status).let { access ->
                    report.copy(
                        isOpen = access.isOpen,
                        accessScheduleType = access.accessScheduleType,
                    )
                }
            }
            is StatusReportActionData.RideType -> {
                report.copy(rideType = actionData.rideType)
            }
            is StatusReportActionData.MyGarageVehicle -> {
                report.copy(rideId = actionData.rideId)
            }
            is StatusReportActionData.TechnicalRating -> {
                report.copy(technicalRating = actionData.rating)
            }
            else -> report
        }
        return copy(
            submitButtonEnabled = submitEnabled,
            reportItems = items,
            report = newReport,
            scrollTo = scrollTo,
        )
    }

    /**
     * Successful and offline submission only switch the screen, and the rest of the form state
     * stays as it is.
     */
    fun withSuccessfulSubmission() = copy(currentScreen = AddStatusReportScreen.THANK_YOU)
    fun withOfflineSubmission() = copy(currentScreen = AddStatusReportScreen.OFFLINE)
    fun withDismissAlert(showDismissAlert: Boolean) = copy(showDismissAlert = showDismissAlert)
    fun withUserInfo(userAccountInfo: UserAccountInfo) = copy(authorDisplay = AddTrailStatusAuthorDisplay(userAccountInfo.fullName))
    /**
     * Success replaces the garage list and shows it, even when the list is empty. Any other state
     * shows the ride selector and keeps the rides already held.
     */
    fun withRidesState(responseState: FetchMyGarageRidesResponseState<List<GetRidesQuery.Ride>>) = when (responseState) {
        is FetchMyGarageRidesResponseState.NotInitialized -> copy(vehicleSelectionState = VehicleSelectorState.NOT_INITIALIZED)
        is FetchMyGarageRidesResponseState.Loading -> copy(vehicleSelectionState = VehicleSelectorState.LOADING)
        is FetchMyGarageRidesResponseState.Success -> copy(myGarageRides = responseState.value.toDisplay(), vehicleSelectionState = VehicleSelectorState.MY_GARAGE)
        else -> copy(vehicleSelectionState = VehicleSelectorState.RIDE_SELECTOR)
    }
    fun withInfoScreen(infoScreen: AddStatusInfoScreen) = copy(currentInfoScreen = infoScreen)
}

/**
 * Steps in form order, and only the date step starts enabled. initialStatusReportState hands this
 * same list instance to the new state.
 */
private val reportItems = mutableListOf(
    StatusReportItemDisplay(
        actionType = AddStatusReportActionType.SELECT_DATE,
        isEnabled = true,
        title = R.string.add_trail_status_date_title,
        description = R.string.add_trail_status_date_description
    ),
    StatusReportItemDisplay(
        actionType = AddStatusReportActionType.SELECT_VEHICLE,
        isEnabled = false,
        title = R.string.add_trail_status_ride_selector_title,
        description = R.string.add_trail_status_ride_selector_description
    ),
    StatusReportItemDisplay(
        actionType = AddStatusReportActionType.SELECT_STATUS,
        isEnabled = false,
        title = R.string.add_trail_status_report_status_title,
        description = R.string.add_trail_status_report_status_description
    ),
    StatusReportItemDisplay(
        actionType = AddStatusReportActionType.SELECT_RATING,
        isEnabled = false,
        isLoading = false,
        title = R.string.add_trail_status_report_slider_title,
        description = R.string.add_trail_status_report_slider_description,
        isRequired = true
    )
)

internal fun initialStatusReportState(): AddStatusReportState {
    val reportDetails = TrailStatusReport()
    // requiredItems is the count of steps flagged isRequired in the list above, and submit needs
    // that many completed items.
    val completedCount = reportItems.filter { it.isRequired }.size

    return AddStatusReportState(
        reportItems = reportItems,
        report = reportDetails,
        requiredItems = completedCount,
    )
}

/**
 * Keeps the order and length of the query list, with one row per ride.
 */
fun List<GetRidesQuery.Ride>.toDisplay() = this.map {
    it.toRideDisplay()
}

/**
 * imageUrl is the first photo's url, or null when photos is null or empty.
 */
fun GetRidesQuery.Ride.toRideDisplay() =
    RideDisplayItem(
        id = this.rideModel.id,
        nickname = this.rideModel.nickname,
        make = this.rideModel.make,
        model = this.rideModel.model,
        year = this.rideModel.year.toString(),
        imageUrl = this.rideModel.photos?.firstOrNull()?.url
    )
