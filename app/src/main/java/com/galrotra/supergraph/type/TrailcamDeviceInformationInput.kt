/*
 * Carries optional make, battery information and cellular flag for a camera, and each one is
 * omitted while it stays Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class TrailcamDeviceInformationInput (
  val make: Optional<TrailcamMakeInput?> = Optional.Absent,
  val batteryInformation: Optional<TrailcamBatteryInformationInput?> = Optional.Absent,
  val isCellular: Optional<Boolean?> = Optional.Absent
)
