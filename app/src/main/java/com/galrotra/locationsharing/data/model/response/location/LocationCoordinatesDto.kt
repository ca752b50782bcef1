/*
 * A reported position; any of its four values may be missing.
 */
package com.galrotra.locationsharing.data.model.response.location

data class LocationCoordinatesDto(
    val latitude: Double?,
    val longitude: Double?,
    val elevation: Double?,
    val accuracy: Double?,
)
