package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * A filter on location; the app names only the map tile (z/x/y) a place lies in.
 */
data class LocationFilter(
  val tileZXY: Optional<TileZXYInput?> = Optional.Absent,
)
