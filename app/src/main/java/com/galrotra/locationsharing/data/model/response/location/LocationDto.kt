/*
 * One reported location of an entity: where it was, its heading and speed, and when.
 */
package com.galrotra.locationsharing.data.model.response.location

import java.time.ZonedDateTime

data class LocationDto(
    val entity: LocationEntityDto,
    val coordinates: LocationCoordinatesDto?,
    val orientation: LocationOrientationDto?,
    val velocity: LocationVelocityDto?,
    val observedAt: ZonedDateTime,
)
