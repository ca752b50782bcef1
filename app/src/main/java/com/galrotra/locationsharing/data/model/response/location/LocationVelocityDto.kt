/*
 * An entity's reported speed and its accuracy, either possibly missing.
 */
package com.galrotra.locationsharing.data.model.response.location

data class LocationVelocityDto(
    val speed: Double?,
    val accuracy: Double?,
)
