package com.galrotra.galrotra.trailstatus.addtrailstatus

/** The value the user gave a step of the add-status form. */
sealed class StatusReportActionData {
    data class ObservedDate(val date: String) : StatusReportActionData()
    /** An access schedule type's name, or null for open. */
    data class Status(val status: String?) : StatusReportActionData()
    data class RideType(val rideType: String) : StatusReportActionData()
    data class MyGarageVehicle(val rideId: String) : StatusReportActionData()
    data class TechnicalRating(val rating: Int) : StatusReportActionData()
}
