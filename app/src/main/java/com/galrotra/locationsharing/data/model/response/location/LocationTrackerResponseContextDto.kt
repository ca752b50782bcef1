/*
 * Carries the consistency token the repository stores for later requests.
 */
package com.galrotra.locationsharing.data.model.response.location

data class LocationTrackerResponseContextDto(
    val consistencyToken: String?,
)
