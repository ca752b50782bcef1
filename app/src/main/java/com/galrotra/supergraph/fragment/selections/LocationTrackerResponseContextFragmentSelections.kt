/*
 * Selects only the nullable consistencyToken string of a tracker response context, which the body
 * selection set nests under context.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLString

public object LocationTrackerResponseContextFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "consistencyToken",
      type = GraphQLString.type
    ).build()
  )
}
