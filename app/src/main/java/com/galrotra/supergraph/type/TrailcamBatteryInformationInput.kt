/*
 * Carries an optional battery quantity, which is left out of the request when Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class TrailcamBatteryInformationInput (
  val quantity: Optional<Int?> = Optional.Absent
)
