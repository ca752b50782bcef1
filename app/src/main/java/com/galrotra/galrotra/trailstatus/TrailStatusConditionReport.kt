/*
 * One condition report with its observed date, access value, reporter and ride.
 */
package com.galrotra.galrotra.trailstatus

data class TrailStatusConditionReport(
    val id: String,
    val observedDate: String,
    val reportedBy: Reporter,
    val access: String?,
    val ride: Ride
)
