/*
 * Repeats LandAreaStyleInput field for field as the style type that LandAreaUpdateInput takes.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LandAreaStyleUpdateInput (
  val lineColor: Optional<String?> = Optional.Absent,
  val fillColor: Optional<String?> = Optional.Absent,
  val lineStyle: Optional<LandAreaLineStyle?> = Optional.Absent,
  val lineWeight: Optional<LandAreaLineWeight?> = Optional.Absent
)
