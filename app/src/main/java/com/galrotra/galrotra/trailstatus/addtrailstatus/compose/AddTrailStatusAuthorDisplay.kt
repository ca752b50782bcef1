package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

/** The reporter the add-status header names. */
data class AddTrailStatusAuthorDisplay(
    val fullName: String,
)
