/*
 * Selects a tracker orientation: rotation is non-null, so any orientation object carries it, while
 * its accuracy may be null.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLFloat

public object LocationTrackerOrientationFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rotation",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accuracy",
      type = GraphQLFloat.type
    ).build()
  )
}
