/*
 * Holds optional values for an SD card's replacement time and capacity, each left out of the input
 * unless set.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import java.time.ZonedDateTime

data class TrailcamSdCardInput (
  val replacedAt: Optional<ZonedDateTime?> = Optional.Absent,
  val capacity: Optional<Int?> = Optional.Absent
)
