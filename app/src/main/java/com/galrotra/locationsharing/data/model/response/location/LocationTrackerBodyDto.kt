/*
 * A location tracker reply: its success flag, session and context.
 */
package com.galrotra.locationsharing.data.model.response.location

data class LocationTrackerBodyDto(
    val success: Boolean,
    val session: LocationSharingSessionDto?,
    val context: LocationTrackerResponseContextDto?,
)
