/*
 * Picks a weather location by coordinate or tileZXY, each omitted unless set.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class WeatherLocationInput (
  val coordinate: Optional<PointInput?> = Optional.Absent,
  val tileZXY: Optional<TileZXYInput?> = Optional.Absent
)
