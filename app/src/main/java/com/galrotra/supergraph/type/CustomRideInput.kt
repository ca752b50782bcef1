package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * A vehicle given only by its name and class (no make, model or year), as it is saved.
 */
data class CustomRideInput(
  val name: String,
  val photos: Optional<List<PhotoInput>?> = Optional.Absent,
  val description: Optional<String?> = Optional.Absent,
  val surfaceTypes: Optional<List<String>?> = Optional.Absent,
  val offroadTrailWidthClasses: List<OffroadTrailWidthClass>,
  val offroadVehicleLegalClass: OffroadVehicleLegalClass,
)
