/*
 * Bundles an optional entity, coordinate and observation time; observedAt is a ZonedDateTime, so
 * it carries its time zone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import java.time.ZonedDateTime

data class LocationTrackerNewLocationInput (
  val locationTrackerEntity: Optional<LocationTrackerEntityInput?> = Optional.Absent,
  val locationTrackerCoordinate: Optional<LocationTrackerCoordinateInput?> = Optional.Absent,
  val observedAt: Optional<ZonedDateTime?> = Optional.Absent
)
