/*
 * Describes a ride by id, with optional make, model, year and photo.
 */
package com.galrotra.galrotra.trailstatus

data class Ride(
    val rideId: String,
    val make: String?,
    val model: String?,
    val year: String?,
    val coverPhotoUrl: String?
)
