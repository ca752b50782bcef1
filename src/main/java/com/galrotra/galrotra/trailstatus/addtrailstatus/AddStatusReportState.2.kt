package com.galrotra.galrotra.trailstatus.addtrailstatus

import com.galrotra.galrotra.richcontent.GetRidesQuery
import com.galrotra.galrotra.trailstatus.addtrailstatus.compose.RideDisplayItem

import galrotra.hunt.R

/**
 * Only the date step starts active; the vehicle, status and rating steps begin inactive.
 */
private val reportItems = mutableListOf(
    StatusReportItemDisplay(
        reportType = AddStatusReportActionType.SELECT_DATE,
        isActive = true,
        titleText = R.string.add_trail_status_date_title,
        descriptionText = R.string.add_trail_status_date_description
    ),
    StatusReportItemDisplay(
        reportType = AddStatusReportActionType.SELECT_VEHICLE,
        isActive = false,
        titleText = R.string.add_trail_status_ride_selector_title,
        descriptionText = R.string.add_trail_status_ride_selector_description
    ),
    StatusReportItemDisplay(
        reportType = AddStatusReportActionType.SELECT_STATUS,
        isActive = false,
        titleText = R.string.add_trail_status_report_status_title,
        descriptionText = R.string.add_trail_status_report_status_description
    ),
    StatusReportItemDisplay(
        reportType = AddStatusReportActionType.SELECT_RATING,
        isActive = false,
        isLoading = false,
        titleText = R.string.add_trail_status_report_slider_title,
        descriptionText = R.string.add_trail_status_report_slider_description,
        isRequired = true
    )
)

internal fun initialStatusReportState(): AddStatusReportState {
    val reportDetails = TrailStatusReport()
    // Counts items flagged isRequired, not steps the user has finished, so the value is fixed by
    // this list.
    val completedCount = reportItems.filter { it.isRequired }.size

    return AddStatusReportState(
        statusReportItems = reportItems,
        reportDetails = reportDetails,
        completedCount = completedCount,
    )
}

fun List<GetRidesQuery.Ride>.toDisplay() = this.map {
    it.toRideDisplay()
}

/**
 * The id cast throws ClassCastException if rideModel.id is not a String. imageUrl is the first
 * photo's url, or null when photos is null or empty.
 */
fun GetRidesQuery.Ride.toRideDisplay() =
    RideDisplayItem(
        id = this.rideModel.id as String,
        nickname = this.rideModel.nickname,
        make = this.rideModel.make,
        model = this.rideModel.model,
        year = this.rideModel.year.toString(),
        imageUrl = this.rideModel.photos?.firstOrNull()?.url
    )
