/*
 * Describes a camera placement by its required id. Name, point location, placement time and
 * orientation are all optional and are omitted when Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import java.time.ZonedDateTime

data class TrailcamPlacementInput (
  val id: String,
  val name: Optional<String?> = Optional.Absent,
  val location: Optional<PointInput?> = Optional.Absent,
  val placedAt: Optional<ZonedDateTime?> = Optional.Absent,
  val orientation: Optional<TrailcamOrientationInput?> = Optional.Absent
)
