/*
 * Selects a tracker velocity as two nullable floats, speed and its accuracy, which the location
 * selection set nests under velocity.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLFloat

public object LocationTrackerVelocityFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "speed",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accuracy",
      type = GraphQLFloat.type
    ).build()
  )
}
