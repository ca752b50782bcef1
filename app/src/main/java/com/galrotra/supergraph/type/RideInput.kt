package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * A vehicle of a known make, model and year, as it is saved.
 */
data class RideInput(
  val make: String,
  val model: String,
  val name: String,
  val photos: Optional<List<PhotoInput>?> = Optional.Absent,
  val description: Optional<String?> = Optional.Absent,
  val surfaceTypes: Optional<List<String>?> = Optional.Absent,
  val offroadTrailWidthClasses: List<OffroadTrailWidthClass>,
  val offroadVehicleLegalClass: OffroadVehicleLegalClass,
  val year: String,
)
