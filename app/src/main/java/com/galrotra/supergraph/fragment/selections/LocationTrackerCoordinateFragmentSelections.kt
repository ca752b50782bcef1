/*
 * Selects the four nullable float fields of a tracker coordinate, lat, long, elevation and
 * accuracy, which the location selection set nests under coordinates.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLFloat

public object LocationTrackerCoordinateFragmentSelections {
  /**
   * Every field is nullable, so a coordinate may arrive with any subset of its values.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "long",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accuracy",
      type = GraphQLFloat.type
    ).build()
  )
}
