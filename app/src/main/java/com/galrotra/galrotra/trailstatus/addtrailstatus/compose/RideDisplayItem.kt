package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

/** A ride of the user's garage, as the add-status vehicle step lists it. */
data class RideDisplayItem(
    val id: String,
    val nickname: String?,
    val make: String?,
    val model: String?,
    val year: String,
    val imageUrl: String?,
)
