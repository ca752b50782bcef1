/*
 * Holds one position reading; lat, long, elevation and accuracy are each optional Doubles, so a
 * partial reading can be built.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LocationTrackerCoordinateInput (
  val lat: Optional<Double?> = Optional.Absent,
  val long: Optional<Double?> = Optional.Absent,
  val elevation: Optional<Double?> = Optional.Absent,
  val accuracy: Optional<Double?> = Optional.Absent
)
