package com.galrotra.galrotra.trailstatus.addtrailstatus

import com.galrotra.galrotra.trailstatus.AccessScheduleType

/** The status report the form fills in, empty at first. */
data class TrailStatusReport(
    val observedDate: String? = null,
    val isOpen: Boolean? = null,
    val accessScheduleType: AccessScheduleType? = null,
    val rideType: String? = null,
    val rideId: String? = null,
    val technicalRating: Int? = null,
)
