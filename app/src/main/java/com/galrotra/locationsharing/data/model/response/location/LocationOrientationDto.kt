/*
 * An entity's heading: a rotation, with an optional accuracy.
 */
package com.galrotra.locationsharing.data.model.response.location

data class LocationOrientationDto(
    val rotation: Double,
    val accuracy: Double?,
)
